/*
 * Makes an HttpCookie serializable by writing its fields one by one, since both cookie fields are
 * transient. writeObject writes the wrapped cookie. readObject rebuilds the cookie into
 * restoredCookie, because the final cookie field cannot be assigned during deserialization.
 * getCookie returns the rebuilt cookie when there is one.
 */
package com.drariro.sdk.api;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.HttpCookie;

/**
 * A wrapper for {@link HttpCookie} that implements {@link java.io.Serializable}.
 */
public class SerializableHttpCookie implements Serializable {

    private static final long serialVersionUID = 0L;

    public final transient HttpCookie cookie;

    public transient HttpCookie restoredCookie;

    public SerializableHttpCookie(HttpCookie cookie) {
        this.cookie = cookie;
    }

    /**
     * The read order and types must match writeObject exactly: name, value, comment, comment URL,
     * domain, max age as long, path, port list, version as int, secure, discard; changing one side
     * alone misreads the stream.
     */
    private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
        final String name = (String) stream.readObject();
        final String value = (String) stream.readObject();
        restoredCookie = new HttpCookie(name, value);
        restoredCookie.setComment((String) stream.readObject());
        restoredCookie.setCommentURL((String) stream.readObject());
        restoredCookie.setDomain((String) stream.readObject());
        restoredCookie.setMaxAge(stream.readLong());
        restoredCookie.setPath((String) stream.readObject());
        restoredCookie.setPortlist((String) stream.readObject());
        restoredCookie.setVersion(stream.readInt());
        restoredCookie.setSecure(stream.readBoolean());
        restoredCookie.setDiscard(stream.readBoolean());
    }

    private void writeObject(ObjectOutputStream stream) throws IOException {
        stream.writeObject(cookie.getName());
        stream.writeObject(cookie.getValue());
        stream.writeObject(cookie.getComment());
        stream.writeObject(cookie.getCommentURL());
        stream.writeObject(cookie.getDomain());
        stream.writeLong(cookie.getMaxAge());
        stream.writeObject(cookie.getPath());
        stream.writeObject(cookie.getPortlist());
        stream.writeInt(cookie.getVersion());
        stream.writeBoolean(cookie.getSecure());
        stream.writeBoolean(cookie.getDiscard());
    }

    /**
     * A constructed instance has no restoredCookie and returns cookie, while a deserialized one
     * returns the rebuilt copy.
     */
    public HttpCookie getCookie() {
        HttpCookie cookie = this.cookie;
        HttpCookie restoredCookie = this.restoredCookie;
        return restoredCookie != null ? restoredCookie : cookie;
    }
}
