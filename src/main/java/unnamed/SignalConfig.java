/*
 * Parses one JSON object into a request id string and a Bundle of string signals. Keys other than
 * "params" and "signal_dictionary" are skipped, so unknown fields do not stop parsing.
 */
package unnamed;

import android.os.Bundle;
import android.util.JsonReader;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class SignalConfig {
    public SignalConfig(JsonReader jsonReader) throws IOException {
        HashMap<String, String> map = new HashMap<>();
        jsonReader.beginObject();
        // Kept when the object has no "params" key, so requestId is then the empty string.
        String encryptedData = "";
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            // A null name is replaced so that the switch cannot throw.
            if (nextName == null) nextName = "";
            switch (nextName) {
                case "params":
                    encryptedData = jsonReader.nextString();
                    break;
                case "signal_dictionary":
                    // A repeated "signal_dictionary" key replaces the entries read before it. For
                    // example, {"signal_dictionary":{"a":"1"},"signal_dictionary":{"b":"2"}} keeps
                    // only b.
                    map = new HashMap<>();
                    jsonReader.beginObject();
                    while (jsonReader.hasNext()) {
                        map.put(jsonReader.nextName(), jsonReader.nextString());
                    }
                    jsonReader.endObject();
                    break;
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        this.requestId = encryptedData;
        jsonReader.endObject();
        // The Bundle is filled only after the whole object is read. Entries with a null key or
        // value are dropped.
        for (Map.Entry<String, String> entry : map.entrySet())
            if (entry.getKey() != null && entry.getValue() != null)
                this.signalDictionary.putString(entry.getKey(), entry.getValue());
    }

    public String payload;

    public Bundle signalDictionary = new Bundle();

    public final String requestId;
}
