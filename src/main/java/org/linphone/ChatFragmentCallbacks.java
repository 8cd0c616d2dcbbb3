/*
 * Serves one ChatFragment as both its contacts-fetched listener and its call-start listener,
 * passing each event to a static ChatFragment handler.
 */
package org.linphone;

public final class ChatFragmentCallbacks implements LinphoneActivity.OnStartMakeCall, ContactsManager.OnFetchContactsListener {
    public final ChatFragment fragment;

    public ChatFragmentCallbacks(ChatFragment chatFragment) {
        this.fragment = chatFragment;
    }

    @Override // org.linphone.ContactsManager.OnFetchContactsListener
    public void onFetchContacts() {
        ChatFragment.onContactsFetched(this.fragment);
    }

    @Override // org.linphone.LinphoneActivity.OnStartMakeCall
    public void onStartMakeCall() {
        ChatFragment.onMakeCallStarted(this.fragment);
    }
}
