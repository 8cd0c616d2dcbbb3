/*
 * Supplies a token string, preferring the one given at construction and otherwise taking the first
 * element of the pair that its source fetches.
 */
package pollfish;

import common.Pair;
import errors.UnmatchedBranchException;
import platform.StringContainsMatcher;

public final class TokenProvider {

    public final ImageSource source;
    public String token;

    /**
     * A null or blank token is stored as null and any other token is trimmed, so "  abc " becomes
     * abc.
     */
    public TokenProvider(ImageSource source, String token) {
        this.source = source;
        this.token = (token == null || StringContainsMatcher.isBlank(token))
                ? null
                : StringContainsMatcher.trim(token).toString();
    }

    public final CacheStore getToken() {
        String current = token;
        CacheStore fetched;
        if (current != null) {
            fetched = new Success(current);
        } else {
            // The fetched value is not saved into token, so each call made without a stored token
            // fetches again.
            fetched = source.fetch();
            if (fetched instanceof Success) {
                fetched = new Success((String) ((Pair) ((Success) fetched).value).first);
            } else if (!(fetched instanceof Failure)) {
                throw new UnmatchedBranchException();
            }
        }
        return fetched;
    }
}
