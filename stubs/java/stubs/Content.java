// Stands in for the maker's server: the content part of stubs.StubServer (language sets, question
// sets and their audio), read from the data files in stubs/data (classpath /stubs-data/).
package stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class Content {
    /** One entry of languages.json, with the file versions the version endpoints report. */
    static final class Language {
        int id, fileVersion, questionFileVersion;
        @SerializedName("languageCode") String code;
        @SerializedName("languageName") String name;
        String questionSetVersion;
        transient JsonObject labels;
        transient String questionTemplate;
    }

    final Map<String, Language> languages = new LinkedHashMap<>();
    private final String base;

    Content(String base) {
        this.base = base;
        JsonObject index = JsonParser.parseString(read("languages.json")).getAsJsonObject();
        for (JsonElement e : index.getAsJsonArray("languages")) {
            Language l = new Gson().fromJson(e, Language.class);
            l.labels = JsonParser.parseString(read("labels-" + l.code + ".json")).getAsJsonObject();
            l.labels.remove("_about");
            l.questionTemplate = read("questions-" + l.code + ".json");
            languages.put(l.code, l);
        }
    }

    /** Reads a data file: from the folder in -Dstubs.data, else the classpath, else ./stubs/data. */
    static String read(String name) {
        try {
            String dir = System.getProperty("stubs.data");
            if (dir != null) return Files.readString(Path.of(dir, name));
            try (InputStream in = Content.class.getResourceAsStream("/stubs-data/" + name)) {
                if (in != null) return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            Path local = Path.of("stubs", "data", name);
            if (Files.exists(local)) return Files.readString(local);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        throw new IllegalStateException("stand-in data file not found: " + name);
    }

    /** The language the request asks for (Accept-Language), falling back to the first one. */
    Language language(String requested) {
        if (requested != null) {
            String code = requested.trim().toLowerCase();
            for (Language l : languages.values()) if (code.startsWith(l.code)) return l;
        }
        return languages.values().iterator().next();
    }

    String label(String lang, String key) {
        JsonElement e = language(lang).labels.get(key);
        return e == null ? key : e.getAsString();
    }

    void setLabel(String lang, String key, String text) {
        Language l = languages.get(lang);
        if (l == null) throw new IllegalArgumentException("no language " + lang);
        l.labels.addProperty(key, text);
        l.fileVersion++;
    }

    JsonArray languageVersions() {
        JsonArray a = new JsonArray();
        for (Language l : languages.values()) {
            JsonObject o = new JsonObject();
            o.addProperty("id", l.id);
            o.addProperty("languageCode", l.code);
            o.addProperty("filePath", base + "files/lang/" + l.code + ".json");
            o.addProperty("fileVersion", l.fileVersion);
            o.addProperty("languageName", l.name);
            a.add(o);
        }
        return a;
    }

    JsonArray questionSetVersions() {
        JsonArray a = new JsonArray();
        for (Language l : languages.values()) {
            JsonObject o = new JsonObject();
            o.addProperty("id", l.id);
            o.addProperty("languageCode", l.code);
            o.addProperty("questionSetVersion", l.questionSetVersion);
            o.addProperty("filePath", base + "files/questions/" + l.code + ".json");
            o.addProperty("fileVersion", l.questionFileVersion);
            o.addProperty("audioZipPath", base + "files/audio/" + l.code + ".zip");
            a.add(o);
        }
        return a;
    }

    /** The question set with its audio URLs pointing at this server. */
    JsonObject questionSet(String lang) {
        Language l = languages.get(lang);
        if (l == null) return null;
        JsonObject set = JsonParser.parseString(l.questionTemplate.replace("${base}", base)).getAsJsonObject();
        set.remove("_about");
        return set;
    }

    /** File names of the audio the language's question set refers to. */
    List<String> audioNames(String lang) {
        List<String> names = new ArrayList<>();
        JsonObject set = questionSet(lang);
        if (set == null) return names;
        for (JsonElement q : set.getAsJsonArray("questions"))
            for (JsonElement a : q.getAsJsonObject().getAsJsonObject("questionExecution").getAsJsonArray("listQuestionAudio")) {
                String url = a.getAsJsonObject().get("audio_url").getAsString();
                names.add(url.substring(url.lastIndexOf('/') + 1));
            }
        return names;
    }

    /** A short tone as 8 kHz 8-bit mono PCM WAV; its pitch follows the file name. */
    static byte[] wav(String name) {
        int rate = 8000, n = rate / 4;
        double freq = 330 + Math.floorMod(name.hashCode(), 12) * 40;
        ByteBuffer b = ByteBuffer.allocate(44 + n).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + n).put("WAVE".getBytes(StandardCharsets.US_ASCII));
        b.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate).putShort((short) 1).putShort((short) 8);
        b.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(n);
        for (int i = 0; i < n; i++) {
            double fade = Math.min(1.0, Math.min(i, n - i) / 400.0);
            b.put((byte) (128 + Math.round(100 * fade * Math.sin(2 * Math.PI * freq * i / rate))));
        }
        return b.array();
    }

    byte[] audioZip(String lang) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            for (String name : audioNames(lang)) {
                zip.putNextEntry(new ZipEntry(name));
                zip.write(wav(name));
                zip.closeEntry();
            }
        }
        return out.toByteArray();
    }
}
