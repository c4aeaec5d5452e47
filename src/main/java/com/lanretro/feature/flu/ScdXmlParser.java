package com.lanretro.feature.flu;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

import com.lanretro.symlog.SymLogger;

/**
 * SAX handler that writes typed values from SCD-Data/Preference elements into shared preferences.
 * One instance serves one parse, because the state and editors it holds are not reset.
 */
final class ScdXmlParser extends DefaultHandler
{

    final ScdLuPatcher owner;

    /**
     * Nesting depth as a state machine: outside, inside SCD-Data, inside Preference, inside a
     * value element.
     */
    private final static int NO_TAG = 0;
    private final static int SCD_DATA_TAG = NO_TAG + 1;
    private final static int PREFERENCE_TAG = SCD_DATA_TAG + 1;
    private final static int KEY_VALUE_PAIR_TAG = PREFERENCE_TAG + 1;

    private int state = NO_TAG;
    /**
     * One editor per Preference element. They are committed together only after the whole document
     * has parsed.
     */
    private final List<SharedPreferences.Editor> editors = new ArrayList<>();
    private SharedPreferences.Editor currentEditor;

    ScdXmlParser(ScdLuPatcher owner)
    {
        this.owner = owner;
    }

    /**
     * Returns true only when the file parsed without error. Nothing is committed on any failure.
     */
    final boolean parseFile(String path)
    {
        Reader input = null;
        try
        {
            SAXParserFactory spf = SAXParserFactory.newInstance();
            spf.setNamespaceAware(true);
            SAXParser sp = spf.newSAXParser();
            XMLReader xr = sp.getXMLReader();
            try
            {
                // External entities are switched off where the parser allows it, so the file
                // cannot pull in outside content.
                xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
                xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (SAXException e)
            {
                // the parser does not support switching these features off
            }
            xr.setContentHandler(this);
            input = new InputStreamReader(
                    new FileInputStream(path),
                    Charset.defaultCharset());
            xr.parse(new InputSource(input));
            // Commit happens only after parse returns, so a malformed file leaves all preferences
            // untouched.
            commitEditors();
            return true;
        } catch (ParserConfigurationException e)
        {
            SymLogger.error(owner.logTag, "Parse SCD file failed: " + e.getMessage());
            return false;
        } catch (SAXException e)
        {
            SymLogger.error(owner.logTag, "Parse SCD file failed: " + e.getMessage());
            return false;
        } catch (FileNotFoundException e)
        {
            SymLogger.error(owner.logTag, "File " + path + " does not exist: " + e.getMessage());
            return false;
        } catch (IOException e)
        {
            SymLogger.error(owner.logTag, "interrupted I/O operations: " + e.getMessage());
            return false;
        } finally
        {
            if (input != null)
            {
                try
                {
                    input.close();
                } catch (IOException e)
                {
                    // closing failures are ignored
                }
            }
        }
    }

    private void commitEditors()
    {
        // commit is synchronous, so the values are on disk before the caller records the new
        // sequence number.
        for (SharedPreferences.Editor edit : editors)
        {
            edit.commit();
        }
        editors.clear();
    }

    @Override
    public final void startElement(
            String uri,
            String localName,
            String qName,
            Attributes attributes
    )
    {
        // Elements that appear out of place are ignored, and the state stays where it was.
        switch (state)
        {
            case NO_TAG:
                if ("SCD-Data".equals(localName))
                {
                    state = SCD_DATA_TAG;
                }
                break;
            case SCD_DATA_TAG:
                if ("Preference".equals(localName))
                {
                    state = PREFERENCE_TAG;
                    // A Preference element without a name attribute would fail here with a
                    // NullPointerException.
                    String preferenceName = attributes.getValue("name");
                    SymLogger.debug(
                            owner.logTag,
                            "Open preference - " + preferenceName);
                    // The name "default", in any case, selects the app's default preferences
                    // instead of a named file.
                    SharedPreferences pref =
                            preferenceName.equalsIgnoreCase("default")
                            ? PreferenceManager.getDefaultSharedPreferences(owner.context)
                            : owner.context.getSharedPreferences(
                                    preferenceName,
                                    Context.MODE_PRIVATE);
                    currentEditor = pref.edit();
                    editors.add(currentEditor);
                }
                break;
            case PREFERENCE_TAG:
                // The state advances before the checks, so the matching end tag still returns it
                // to PREFERENCE_TAG.
                state = KEY_VALUE_PAIR_TAG;

                String name = attributes.getValue("name");
                String value = attributes.getValue("value");

                // Entries with an empty name or value are skipped.
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(value))
                {
                    break;
                }

                try
                {

                    // Type names are matched case-insensitively. An unknown type writes nothing
                    // but is still logged.
                    if (localName.equalsIgnoreCase("boolean")
                            || localName.equalsIgnoreCase("bool"))
                    {
                        currentEditor.putBoolean(name, Boolean.parseBoolean(value));
                    } else if (localName.equalsIgnoreCase("int"))
                    {
                        currentEditor.putInt(name, Integer.parseInt(value));
                    } else if (localName.equalsIgnoreCase("long"))
                    {
                        currentEditor.putLong(name, Long.parseLong(value));
                    } else if (localName.equalsIgnoreCase("float"))
                    {
                        currentEditor.putFloat(name, Float.parseFloat(value));
                    } else if (localName.equalsIgnoreCase("string"))
                    {
                        currentEditor.putString(name, value);
                    }

                    SymLogger.debug(owner.logTag, name + "," + localName + ":" + value);
                } catch (NumberFormatException e)
                {
                    SymLogger.error(
                            owner.logTag,
                            "NumberFormatException while processing scd xml item name" +
                            name + " value:" + value);
                }
                break;
        }
    }

    @Override
    public final void endElement(String uri, String localName, String qName)
    {
        // Each end tag moves up one level, mirroring startElement.
        switch (state)
        {
            case SCD_DATA_TAG:
                state = NO_TAG;
                break;
            case PREFERENCE_TAG:
                state = SCD_DATA_TAG;
                break;
            case KEY_VALUE_PAIR_TAG:
                state = PREFERENCE_TAG;
                break;
        }
    }

}
