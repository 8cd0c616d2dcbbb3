/*
 * Lets an object expose the HTTP request it carries.
 */
package app.net;

public interface HasRequest {
   HttpRequest getRequest();
}
