/*
 * Carries one RequiredDocs value, given at construction and replaceable through its setter.
 */
package numero.bean;

public class UserProfileResponse {

    private RequiredDocs requiredDocs;

    public RequiredDocs getRequiredDocs() {
        return requiredDocs;
    }

    public void setRequiredDocs(RequiredDocs requiredDocs) {
        this.requiredDocs = requiredDocs;
    }

    public UserProfileResponse(RequiredDocs requiredDocs) {
        this.requiredDocs = requiredDocs;
    }
}
