/*
 * Holds one request's game, sender, recipients, payload, type, status and timestamps in final
 * fields, and lets it be sent through an Android Parcel. It is built either straight from decoded
 * parcel values, which is what GameRequestCreator does, or by copying any GameRequestInfo. The
 * copy freezes each recipient and records each recipient's index in a Bundle keyed by player id.
 * The static helpers computeHashCode, isEqual and buildString take any GameRequestInfo, and the
 * instance hashCode, equals and toString delegate to them, so different implementations with the
 * same values compare alike. writeToParcel writes fields under ids 1–5, 7 and 9–12, which are the
 * same ids GameRequestCreator reads back.
 */
package app.request.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import games.client.ParcelableBase;

import app.game.util.GameUtils;

import app.game.Objects2;
import app.game.ToStringHelper;
import games.Game;
import games.Player;

import com.google.android.gms.games.GameEntity;
import com.google.android.gms.games.PlayerEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Request data object, containing all the data for a single request.
 */
@Deprecated
public final class GameRequest extends ParcelableBase implements GameRequestInfo {

    /**
     * Parcel deserialisation entry point; it rebuilds instances through GameRequestCreator, which
     * must read the same field ids that writeToParcel writes.
     */
    public static final Parcelable.Creator<GameRequest> CREATOR = new GameRequestCreator();

    /**
     * Maps a recipient's player id to its index; getRecipientIndex reads from it and returns 0 for
     * ids that are not present.
     */
    public final Bundle recipientIndices;

    public final byte[] data;

    public final long creationTimestamp;

    public final PlayerEntity sender;

    public final int status;

    public final GameEntity game;

    public final String requestId;

    public final int type;

    public final ArrayList<PlayerEntity> recipients;

    public final long expirationTimestamp;

    /**
     * Stores every argument as given, with no copying or null checks; when the creator calls this,
     * any field missing from the parcel arrives as null or 0.
     */
    public GameRequest(GameEntity game, PlayerEntity sender, byte[] data, String requestId,
            ArrayList<PlayerEntity> recipients, int type, long creationTimestamp, long expirationTimestamp,
            Bundle recipientIndices, int status) {
        this.game = game;
        this.sender = sender;
        this.data = data;
        this.requestId = requestId;
        this.recipients = recipients;
        this.type = type;
        this.creationTimestamp = creationTimestamp;
        this.expirationTimestamp = expirationTimestamp;
        this.recipientIndices = recipientIndices;
        this.status = status;
    }

    /**
     * The source's getRecipients() must not return null, because size() is called on it; the game
     * and sender are wrapped in new entity objects.
     */
    public GameRequest(GameRequestInfo info) {
        this.game = new GameEntity(info.getGame());
        this.sender = new PlayerEntity(info.getSender());
        this.requestId = info.getRequestId();
        this.type = info.getType();
        this.creationTimestamp = info.getCreationTimestamp();
        this.expirationTimestamp = info.getExpirationTimestamp();
        this.status = info.getStatus();

        // The payload is copied into a fresh array, so later writes to the source's array do not
        // show up here; a null payload stays null.
        final byte[] data = info.getData();
        if (data == null) {
            this.data = null;
        } else {
            this.data = new byte[data.length];
            System.arraycopy(data, 0, this.data, 0, data.length);
        }

        final List<Player> recipients = info.getRecipients();
        final int recipientCount = recipients.size();
        this.recipients = new ArrayList<PlayerEntity>(recipientCount);
        this.recipientIndices = new Bundle();
        for (int i = 0; i < recipientCount; i++) {
            // Recipients are frozen first and then cast, so freeze() must return a PlayerEntity or
            // the cast throws ClassCastException.
            Player recipient = recipients.get(i).freeze();
            String id = recipient.getPlayerId();
            this.recipients.add((PlayerEntity) recipient);
            // The index comes from the source, keyed by player id; if two recipients share an id,
            // the list keeps both but the Bundle keeps only the last index.
            this.recipientIndices.putInt(id, info.getRecipientIndex(id));
        }
    }

    @Override
    public Player getSender() {
        return sender;
    }

    @Override
    public List<Player> getRecipients() {
        // A new list is returned on each call, so callers cannot add or remove stored recipients;
        // the player objects themselves are shared.
        return new ArrayList<Player>(recipients);
    }

    @Override
    public int getRecipientIndex(String participantId) {
        // An unknown participant id gives 0, which cannot be told apart from a stored index of 0.
        return recipientIndices.getInt(participantId, 0);
    }

    @Override
    public Game getGame() {
        return game;
    }

    @Override
    public String getRequestId() {
        return requestId;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public int getStatus() {
        return status;
    }

    @Override
    public long getCreationTimestamp() {
        return creationTimestamp;
    }

    @Override
    public long getExpirationTimestamp() {
        return expirationTimestamp;
    }

    @Override
    public byte[] getData() {
        return data;
    }

    @Override
    public int hashCode() {
        return computeHashCode(this);
    }

    @Override
    public boolean equals(final Object obj) {
        return isEqual(this, obj);
    }

    @Override
    public String toString() {
        return buildString(this);
    }

    /**
     * Every field is final, so this returns the same instance instead of a copy.
     */
    @Override
    public GameRequest freeze() {
        return this;
    }

    /**
     * Computes a hash by all the invariant fields of the request instance.
     *
     * @param request the request object for which to return the hash
     * @return request instance hash code
     */
    public static int computeHashCode(GameRequestInfo request) {
        // Data and status are left out, just as isEqual leaves them out, which keeps equal objects
        // hashing alike; the primitives are autoboxed into the array.
        return Arrays.hashCode(getRecipientIndices(request)) * 31 + Arrays.hashCode(new Object[] {
                request.getGame(),
                request.getRecipients(),
                request.getRequestId(),
                request.getSender(),
                request.getType(),
                request.getCreationTimestamp(),
                request.getExpirationTimestamp()
        });
    }

    /**
     * Indicates whether some other object is a request equal to the given one.
     *
     * @param a the request to compare against
     * @param other the reference object with which to compare
     * @return {@code true} if {@code other} equals {@code a}; {@code false} otherwise
     */
    public static boolean isEqual(GameRequestInfo a, Object other) {
        // The instanceof test also returns false for null before any getter is called.
        if (!(other instanceof GameRequestInfo)) {
            return false;
        }

        if (a == other) {
            return true;
        }

        GameRequestInfo rhs = (GameRequestInfo) other;
        // Recipient order matters because both the list comparison and the index array are
        // positional.
        return Objects2.equal(rhs.getGame(), a.getGame())
                && Objects2.equal(rhs.getRecipients(), a.getRecipients())
                && Objects2.equal(rhs.getRequestId(), a.getRequestId())
                && Objects2.equal(rhs.getSender(), a.getSender())
                && Arrays.equals(getRecipientIndices(rhs), getRecipientIndices(a))
                && Objects2.equal(rhs.getType(), a.getType())
                && Objects2.equal(rhs.getCreationTimestamp(), a.getCreationTimestamp())
                && Objects2.equal(rhs.getExpirationTimestamp(), a.getExpirationTimestamp());
    }

    /**
     * Indices follow the recipient order; for example, recipients [p1, p2] with stored indices
     * p1→2 and p2→0 give [2, 0].
     */
    public static int[] getRecipientIndices(GameRequestInfo request) {
        final List<Player> recipients = request.getRecipients();
        final int[] indices = new int[recipients.size()];
        for (int i = 0; i < indices.length; i++) {
            indices[i] = request.getRecipientIndex(recipients.get(i).getPlayerId());
        }
        return indices;
    }

    /**
     * Produces a string representation of the given request.
     *
     * @param request the request object for which to return the representation
     * @return a string representation of the request
     */
    public static String buildString(GameRequestInfo request) {
        // The string includes data but not status or recipient indices.
        ToStringHelper helper = Objects2.toStringHelper(request);
        helper.addField("Game", request.getGame());
        helper.addField("Sender", request.getSender());
        helper.addField("Recipients", request.getRecipients());
        helper.addField("Data", request.getData());
        helper.addField("RequestId", request.getRequestId());
        helper.addField("Type", request.getType());
        helper.addField("CreationTimestamp", request.getCreationTimestamp());
        helper.addField("ExpirationTimestamp", request.getExpirationTimestamp());
        return helper.toString();
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // The returned position marks the block start, and finishBlock closes the block after
        // every field has been written.
        final int finishPosition = GameUtils.beginObjectHeader(dest);
        GameUtils.writeParcelable(dest, 1, game, flags, false);
        GameUtils.writeParcelable(dest, 2, sender, flags, false);
        GameUtils.writeByteArray(dest, 3, data, false);
        GameUtils.writeString(dest, 4, requestId, false);
        GameUtils.writeParcelableList(dest, 5, new ArrayList<PlayerEntity>(recipients), false);
        // Ids 6 and 8 are not written; the reader skips any id it does not handle.
        GameUtils.writeInt(dest, 7, type);
        GameUtils.writeLong(dest, 9, creationTimestamp);
        GameUtils.writeLong(dest, 10, expirationTimestamp);
        GameUtils.writeBundle(dest, 11, recipientIndices, false);
        GameUtils.writeInt(dest, 12, status);
        GameUtils.finishBlock(dest, finishPosition);
    }
}
