/*
 * Value object for one split-install session: its id, status, error code, download progress,
 * requested modules and languages, and optional intents. Equality, hashing and string form each
 * cover every field. A null list or intent matches only another null, so two snapshots with the
 * same values compare equal and hash alike.
 */
package app.splitinstall;

import android.app.PendingIntent;

import java.util.ArrayList;

public final class SplitInstallSessionState {
    public final int sessionId;
    public final int status;
    public final int errorCode;
    public final long bytesDownloaded;
    public final long totalBytesToDownload;
    /**
     * May be null, and equals, hashCode and toString each handle that.
     */
    public final ArrayList moduleNamesNullable;
    public final ArrayList languagesNullable;
    public final PendingIntent resolutionIntent;
    public final ArrayList splitFileIntents;

    /**
     * Lists and the intent are stored by reference, so later changes to a passed list show through
     * this object.
     */
    public SplitInstallSessionState(int sessionId, int status, int errorCode, long bytesDownloaded, long totalBytesToDownload, ArrayList moduleNamesNullable, ArrayList languagesNullable, PendingIntent resolutionIntent, ArrayList splitFileIntents) {
        this.sessionId = sessionId;
        this.status = status;
        this.errorCode = errorCode;
        this.bytesDownloaded = bytesDownloaded;
        this.totalBytesToDownload = totalBytesToDownload;
        this.moduleNamesNullable = moduleNamesNullable;
        this.languagesNullable = languagesNullable;
        this.resolutionIntent = resolutionIntent;
        this.splitFileIntents = splitFileIntents;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof SplitInstallSessionState) {
            SplitInstallSessionState splitInstallSessionState = (SplitInstallSessionState) obj;
            // The scalar fields are compared first, and any mismatch falls through to the false at
            // the end.
            if (this.sessionId == splitInstallSessionState.sessionId && this.status == splitInstallSessionState.status && this.errorCode == splitInstallSessionState.errorCode && this.bytesDownloaded == splitInstallSessionState.bytesDownloaded && this.totalBytesToDownload == splitInstallSessionState.totalBytesToDownload) {
                ArrayList moduleNames = this.moduleNamesNullable;
                ArrayList otherModuleNames = splitInstallSessionState.moduleNamesNullable;
                // Null on both sides counts as equal, while null on just one side makes the states
                // unequal.
                if (moduleNames == null ? otherModuleNames == null : moduleNames.equals(otherModuleNames)) {
                    ArrayList languages = this.languagesNullable;
                    ArrayList otherLanguages = splitInstallSessionState.languagesNullable;
                    if (languages == null ? otherLanguages == null : languages.equals(otherLanguages)) {
                        PendingIntent intent = this.resolutionIntent;
                        PendingIntent otherIntent = splitInstallSessionState.resolutionIntent;
                        if (intent == null ? otherIntent == null : intent.equals(otherIntent)) {
                            ArrayList fileIntents = this.splitFileIntents;
                            ArrayList otherFileIntents = splitInstallSessionState.splitFileIntents;
                            if (fileIntents == null ? otherFileIntents == null : fileIntents.equals(otherFileIntents)) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each field is mixed in by XORing the running value with it and multiplying by 1000003.
        // For example, sessionId 1 gives 1 ^ 1000003 = 1000002 before the first multiply, and int
        // overflow simply wraps.
        int hashCode = ((((this.sessionId ^ 1000003) * 1000003) ^ this.status) * 1000003) ^ this.errorCode;
        long downloaded = this.bytesDownloaded;
        long total = this.totalBytesToDownload;
        ArrayList moduleNames = this.moduleNamesNullable;
        // Each long is folded to an int by XORing its high and low 32-bit halves. For example,
        // 5000000000L has halves 1 and 705032704, giving 705032705. A null list adds 0.
        int hashCode2 = ((((((hashCode * 1000003) ^ ((int) (downloaded ^ (downloaded >>> 32)))) * 1000003) ^ ((int) (total ^ (total >>> 32)))) * 1000003) ^ (moduleNames == null ? 0 : moduleNames.hashCode())) * 1000003;
        ArrayList languages = this.languagesNullable;
        int hashCode3 = (hashCode2 ^ (languages == null ? 0 : languages.hashCode())) * 1000003;
        PendingIntent intent = this.resolutionIntent;
        int hashCode4 = (hashCode3 ^ (intent == null ? 0 : intent.hashCode())) * 1000003;
        ArrayList fileIntents = this.splitFileIntents;
        // The last field is XORed in without a further multiply, and the same fields as equals are
        // used, so equal states hash equally.
        return hashCode4 ^ (fileIntents != null ? fileIntents.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // String.valueOf prints a null field as "null" instead of throwing.
        String valueOf = String.valueOf(this.moduleNamesNullable);
        String valueOf2 = String.valueOf(this.languagesNullable);
        String valueOf3 = String.valueOf(this.resolutionIntent);
        String valueOf4 = String.valueOf(this.splitFileIntents);
        // The output reads like SplitInstallSessionState{sessionId=3, status=2, ...}, with fields
        // in declaration order.
        StringBuilder sb = new StringBuilder("SplitInstallSessionState{sessionId=");
        sb.append(this.sessionId);
        sb.append(", status=");
        sb.append(this.status);
        sb.append(", errorCode=");
        sb.append(this.errorCode);
        sb.append(", bytesDownloaded=");
        sb.append(this.bytesDownloaded);
        sb.append(", totalBytesToDownload=");
        sb.append(this.totalBytesToDownload);
        sb.append(", moduleNamesNullable=");
        sb.append(valueOf);
        sb.append(", languagesNullable=").append(valueOf2).append(", resolutionIntent=").append(valueOf3);
        return sb.append(", splitFileIntents=").append(valueOf4).append("}").toString();
    }
}
