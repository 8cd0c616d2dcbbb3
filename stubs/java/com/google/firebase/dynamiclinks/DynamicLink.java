// Stand-in for Firebase Dynamic Links' DynamicLink (firebase-dynamic-links): a link's parameters under the keys of the
// long link ("link", "apn", "amv", "ibi", "isi", "st", "sd", "si"). No service can shorten it, so the short link is
// the long link: the domain prefix with each parameter as it was set, encoded into its query.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashMap;
import java.util.Map;

public final class DynamicLink {
    private DynamicLink() {
    }

    public static final class Builder {
        private String domainUriPrefix;
        private final Map<String, String> parameters = new LinkedHashMap<>();

        Builder() {
        }

        public Builder setLink(Uri link) {
            parameters.put("link", link.toString());
            return this;
        }

        public Builder setDomainUriPrefix(String domainUriPrefix) {
            this.domainUriPrefix = domainUriPrefix;
            return this;
        }

        public Builder setAndroidParameters(AndroidParameters androidParameters) {
            parameters.putAll(androidParameters.parameters);
            return this;
        }

        public Builder setIosParameters(IosParameters iosParameters) {
            parameters.putAll(iosParameters.parameters);
            return this;
        }

        public Builder setSocialMetaTagParameters(SocialMetaTagParameters socialMetaTagParameters) {
            parameters.putAll(socialMetaTagParameters.parameters);
            return this;
        }

        /**
         * Firebase sends these parameters to its service, which may fail the task, and gets back a
         * short link. Here the task is already complete, never fails, and carries the long link.
         * For example, prefix P with apn set to a gives P/?apn=a, with parameters in the order
         * they were first set.
         */
        public Task<ShortDynamicLink> buildShortDynamicLink() {
            Uri.Builder longLink = Uri.parse(domainUriPrefix + "/").buildUpon();
            for (Map.Entry<String, String> parameter : parameters.entrySet()) {
                longLink.appendQueryParameter(parameter.getKey(), parameter.getValue());
            }
            Uri link = longLink.build();
            return Tasks.forResult(() -> link);
        }

        /**
         * The suffix is ignored here; Firebase uses it to choose a short or an unguessable path.
         */
        public Task<ShortDynamicLink> buildShortDynamicLink(int suffix) {
            return buildShortDynamicLink();
        }
    }

    public static final class AndroidParameters {
        final Map<String, String> parameters;

        AndroidParameters(Map<String, String> parameters) {
            this.parameters = parameters;
        }

        public static final class Builder {
            private final Map<String, String> parameters = new LinkedHashMap<>();

            public Builder(String packageName) {
                parameters.put("apn", packageName);
            }

            public Builder setMinimumVersion(int minimumVersion) {
                parameters.put("amv", String.valueOf(minimumVersion));
                return this;
            }

            public AndroidParameters build() {
                return new AndroidParameters(parameters);
            }
        }
    }

    public static final class IosParameters {
        final Map<String, String> parameters;

        IosParameters(Map<String, String> parameters) {
            this.parameters = parameters;
        }

        public static final class Builder {
            private final Map<String, String> parameters = new LinkedHashMap<>();

            public Builder(String bundleId) {
                parameters.put("ibi", bundleId);
            }

            public Builder setAppStoreId(String appStoreId) {
                parameters.put("isi", appStoreId);
                return this;
            }

            public IosParameters build() {
                return new IosParameters(parameters);
            }
        }
    }

    public static final class SocialMetaTagParameters {
        final Map<String, String> parameters;

        SocialMetaTagParameters(Map<String, String> parameters) {
            this.parameters = parameters;
        }

        public static final class Builder {
            private final Map<String, String> parameters = new LinkedHashMap<>();

            public Builder setTitle(String title) {
                parameters.put("st", title);
                return this;
            }

            public Builder setDescription(String description) {
                parameters.put("sd", description);
                return this;
            }

            public Builder setImageUrl(Uri imageUrl) {
                parameters.put("si", imageUrl.toString());
                return this;
            }

            public SocialMetaTagParameters build() {
                return new SocialMetaTagParameters(parameters);
            }
        }
    }
}
