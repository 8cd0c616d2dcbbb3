// Stand-in for Huawei Push Kit (HMS Core), which no registry serves: no message or token ever arrives.
package com.huawei.hms.push;

import android.os.Bundle;

public class RemoteMessage {
    private final Bundle fields;

    public RemoteMessage(Bundle fields) {
        this.fields = fields;
    }

    public String getCollapseKey() {
        return fields.getString("collapseKey");
    }

    public String getData() {
        return fields.getString("data");
    }

    public String getFrom() {
        return fields.getString("from");
    }

    public String getTo() {
        return fields.getString("to");
    }

    public String getMessageId() {
        return fields.getString("messageId");
    }

    public long getSentTime() {
        return fields.getLong("sentTime");
    }

    public String getMessageType() {
        return fields.getString("messageType");
    }

    public int getTtl() {
        return fields.getInt("ttl");
    }
}
