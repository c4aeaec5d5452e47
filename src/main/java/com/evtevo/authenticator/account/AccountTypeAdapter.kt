package com.evtevo.authenticator.account

import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.google.gson.TypeAdapter
import com.lanretro.crossappsso.SsoAccount as AccountData

/** Custom type adapter for reading and writing account data as JSON.  */
class AccountTypeAdapter : TypeAdapter<Any?>() {

  /**
   * A null value still writes an empty object, never a JSON null.
   */
  override fun write(writer: JsonWriter?, value: Any?) {
    val accountData = value as AccountData?
    writer?.beginObject()
    if (null != accountData) {
        // Field names here must match the keys read in read(), or a written value will not read back.
        writer?.name("username")?.value(accountData.username)
        writer?.name("account_guid")?.value(accountData.accountGuid)
        writer?.name("first_name")?.value(accountData.firstName)
        writer?.name("last_name")?.value(accountData.lastName)
        writer?.name("idp")?.value(accountData.idp)
    }
    writer?.endObject()
  }

  override fun read(jsonReader: JsonReader?): Any? {
    jsonReader?.beginObject()

    var name : String? = null
    var email : String? = null
    var firstName : String? = null
    var lastName : String? = null
    var idpProvider : String? = null
    while (jsonReader?.hasNext() == true) {
      val key = jsonReader?.nextName()
      // JSON nulls are consumed and skipped, so that field keeps its null and becomes empty below.
      if (jsonReader.peek() ==  JsonToken.NULL) {
        jsonReader?.nextNull()
      } else {
        // Unknown keys fall to else, which skips their value so the next nextName() can read on.
        when(key) {
          "account_guid" -> name = jsonReader?.nextString()
          "username" -> email = jsonReader?.nextString()
          "first_name" -> firstName = jsonReader?.nextString()
          "last_name" -> lastName = jsonReader?.nextString()
          "idp" -> idpProvider = jsonReader?.nextString()
          else -> jsonReader?.skipValue()
        }
      }
    }
    jsonReader?.endObject()
    // Missing or null fields become empty strings, so the result never holds nulls.
    return AccountData(email.orEmpty(), name.orEmpty(), firstName.orEmpty(), lastName.orEmpty(), idpProvider.orEmpty())
  }
}
