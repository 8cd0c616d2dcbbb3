/*
 * Filled by SubmitLinkTask with the same message that it writes on the response.
 */
package links;

/** What the server answers when a code links the account to another device: its message. */
public final class LinkResult {
    public String message;
}
