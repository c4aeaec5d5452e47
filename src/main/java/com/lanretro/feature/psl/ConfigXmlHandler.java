/*
 * SAX handler that copies every attribute of each element whose local name is config into the
 * owning loader's settings map, keyed by the attribute's local name; all other elements are
 * skipped.
 */
package com.lanretro.feature.psl;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

final class ConfigXmlHandler extends DefaultHandler {

    final PslConfigLoader owner;

    ConfigXmlHandler(PslConfigLoader owner) {
        this.owner = owner;
    }

    @Override
    public void startElement(String uri, String localName, String name , Attributes attributes) {
        if (!"config".equals(localName)) {
            return;
        }

        int length = attributes.getLength();

        for (int i = 0; i < length; i++) {
            String key = attributes.getLocalName(i);
            String value = attributes.getValue(i);
            // A key seen again overwrites the earlier value, so later config elements and
            // later-loaded sources win.
            owner.settings.put(key, value);
        }
    }
}
