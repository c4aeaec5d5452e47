/*
 * Parses a bind response JSON string into its SPOC entity and authentication parts. It streams
 * through the object with JsonReader and hands only those two values to Gson.
 */
package com.lanretro.mynorton.internal.nag;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

final class NagConfig {

  SpocEntity spoc;
  Authentication authentication;

  static NagConfig parse(String content) throws IOException {
    JsonReader reader = null;

    try {
      NagConfig config = new NagConfig();
      // The string is encoded to UTF-8 bytes and read back through a stream; the finally block
      // closes the reader even when parsing throws.
      reader = new JsonReader(new InputStreamReader(new ByteArrayInputStream(
          content.getBytes("UTF-8"))));
      parseFields(config, reader);
      return config;

    } finally {
      if (reader != null) {
        reader.close();
      }
    }
  }

  private static void parseFields(NagConfig example, JsonReader reader) throws IOException {
    reader.beginObject();
    while (reader.hasNext()) {
      String key = reader.nextName();
      switch (key) {
        // The data and bind keys are treated as wrappers and parsed by recursion, so in
        // {"data":{"bind":{"spoc":{...}}}} spoc is found two levels down; a key seen later
        // overwrites an earlier match, and an absent key leaves its field null.
        case "data":
        case "bind":
          parseFields(example, reader);
          break;
        case "spoc":
          example.spoc = new Gson().fromJson(reader, new SpocTypeToken().getType());
          break;
        case "authentication":
          example.authentication = new Gson().<Authentication>fromJson(reader,
              new AuthenticationTypeToken().getType());
          break;
        default:
          // Any other key is skipped whole, including nested objects and arrays.
          reader.skipValue();
      }
    }
    reader.endObject();
  }
}
