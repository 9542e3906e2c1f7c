// Stand-in for Drive's DriveId: the id of a Drive resource.
package com.google.android.gms.drive;

public class DriveId {
    public final String resourceId;

    public DriveId(String resourceId) {
        this.resourceId = resourceId;
    }
}
