/*
 * Parses a version string of the form "major.minor.maintenance.revision-buildType" into numeric
 * fields and orders or matches versions by those four numbers. The constructor never throws. Each
 * field keeps its default until parsed, so bad input gives a partly filled object. compare and
 * equals both ignore buildType and versionName.
 */
package app.exec;

import android.text.TextUtils;

import app.bridge.Logger2;

import java.util.Comparator;

public class Version implements Comparator<Version> {
	public String versionName = "";

	public int majorVersion = 0;

	public int minorVersion = 0;

	public int maintenanceVersion = 0;

	public int revision = 0;

	public String buildType = "release";

	public Version(String versionName) {

		Logger2.verbose("Version", "Version: "+versionName);
		try {
			// Only the text after the first dash becomes buildType; for "1.2-beta-2" buildType is
			// "beta" and the trailing "2" is dropped.
			final String[] buildVersions = versionName.split("\\-");
			this.versionName = buildVersions[0];

			final String[] versions = this.versionName.split("\\.");
			
			Logger2.debug("Version", "versions: "+versions.length);

			// For "1.2.3-beta" this gives major 1, minor 2, maintenance 3, revision 0, buildType
			// "beta"; parts past the fourth are ignored.
			if (versions.length >= 1) {
				if (TextUtils.isEmpty(versions[0]) == false) {
					this.majorVersion = Integer.parseInt(versions[0]);
				}
			}

			if (versions.length >= 2) {
				if (TextUtils.isEmpty(versions[1]) == false) {
					this.minorVersion = Integer.parseInt(versions[1]);
				}
			}

			if (versions.length >= 3) {
				if (TextUtils.isEmpty(versions[2]) == false) {
					this.maintenanceVersion = Integer.parseInt(versions[2]);
				}
			}

			if (versions.length >= 4) {
				if (TextUtils.isEmpty(versions[3]) == false) {
					this.revision = Integer.parseInt(versions[3]);
				}
			}

			if (buildVersions.length >= 2) {
				this.buildType = buildVersions[1];
			}
		} catch (Exception e) {

			// A failed parse stops at that part. For "1.x.3" major is 1, and minor and maintenance
			// stay 0. Null input leaves versionName empty.
			Logger2.error("Version", e.toString(), e);
		}
	}


	@Override
	public int compare(Version o1, Version o2) {
		int value = 0;
		
		 value = o1.majorVersion - o2.majorVersion;
		 
		 if( value == 0 ) {
			 
			 value = o1.minorVersion - o2.minorVersion;
			 
			 if( value == 0 ) {
				 value = o1.maintenanceVersion - o2.maintenanceVersion;
				 
				 if( value == 0 ) {
					 value = o1.revision - o2.revision;
				 }
			 }
		 }
		
		return value;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (Version.class != obj.getClass())
			return false;
		Version other = (Version) obj;
		if (this.majorVersion != other.majorVersion)
			return false;
		if (this.minorVersion != other.minorVersion)
			return false;
		if (this.maintenanceVersion != other.maintenanceVersion)
			return false;
		if (revision != other.revision)
			return false;
		return true;
	}

	@Override
	public String toString() {
		return "Version [version=" + this.versionName + ", majorVersion=" + this.majorVersion + ", minorVersion=" + this.minorVersion + ", maintenanceVersion=" + this.maintenanceVersion + ", revision=" + this.revision
				+ ", buildType=" + this.buildType + "]";
	}
}
