// Stands in for the maker's server: scores a saved test from the tries the app sends and draws
// the PDF report (Apache PDFBox) that stubs.StubServer hands out.
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.font.PDType1Font;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

final class Reports {
    private Reports() {
    }

    /**
     * Scores each try of a TestSaveRequest's "TestData". Questions 1/4/7 are the shape order, 2/5/8
     * the number order and 3/6/9 the recall of the same try. Memory: 10 for each shape recalled in
     * its slot, 5 for one recalled in another slot, out of 10 per shape-order slot. Concentration:
     * for each group of four numbered slots (a slot numbered k should hold shape k), 4 points each
     * for all shapes right, for the colour pattern (even = blue) and for the size pattern (first two
     * of the group small), out of 12 per group. Time: the questions' seconds.
     * Returns {"tries": [TryData...], "reportData": ReportData without nickName/testDate}.
     */
    static JsonObject score(JsonArray testData) {
        JsonArray tries = new JsonArray();
        int earned = 0, possible = 0, seconds = 0;
        for (JsonElement t : testData) {
            JsonObject attempt = t.getAsJsonObject();
            Map<String, Integer> shapes = new HashMap<>(), numbers = new HashMap<>(), recall = new HashMap<>();
            int time = 0;
            JsonArray questions = new JsonArray();
            for (JsonElement q : array(attempt, "QuestionData")) {
                JsonObject question = q.getAsJsonObject().deepCopy();
                int id = number(question, "QuestionId");
                int qTime = number(question, "QuestionTime");
                question.addProperty("QuestionTime", qTime);
                question.addProperty("OutSideClickTime", number(question, "OutSideClickTime"));
                question.addProperty("OutSideTotalClick", number(question, "OutSideTotalClick"));
                if (!question.has("ShapeExecution") || !question.get("ShapeExecution").isJsonArray()) question.add("ShapeExecution", new JsonArray());
                if (!question.has("ShapeData") || !question.get("ShapeData").isJsonObject()) question.add("ShapeData", new JsonObject());
                questions.add(question);
                time += qTime;
                Map<String, Integer> target = id % 3 == 1 ? shapes : id % 3 == 2 ? numbers : recall;
                JsonObject map = question.getAsJsonObject("ShapeData");
                for (String key : map.keySet()) target.put(key, number(map, key));
            }
            int memory = 0, memoryMax = 10 * shapes.size();
            for (Map.Entry<String, Integer> e : shapes.entrySet()) {
                if (e.getValue() == 0) continue;
                if (e.getValue().equals(recall.get(e.getKey()))) memory += 10;
                else if (recall.containsValue(e.getValue())) memory += 5;
            }
            int concentration = 0, concentrationMax = 0;
            for (int group = 1; group <= 4; group++) {
                boolean any = false, exact = true, colour = true, size = true;
                for (int k = 4 * group - 3; k <= 4 * group; k++) {
                    Integer v = numbers.get(String.valueOf(k));
                    if (v == null) continue;
                    any = true;
                    exact &= v == k;
                    colour &= v > 0 && v % 2 == k % 2;
                    size &= v > 0 && ((v - 1) % 4 < 2) == ((k - 1) % 4 < 2);
                }
                if (!any) continue;
                concentrationMax += 12;
                concentration += (exact ? 4 : 0) + (colour ? 4 : 0) + (size ? 4 : 0);
            }
            JsonObject row = new JsonObject();
            row.addProperty("test_try", number(attempt, "TestTry"));
            row.addProperty("memory", memory);
            row.addProperty("concentration", concentration);
            row.addProperty("total", memory + concentration);
            row.addProperty("time_taken", time);
            row.addProperty("test_data", questions.toString());
            tries.add(row);
            earned += memory + concentration;
            possible += memoryMax + concentrationMax;
            seconds += time;
        }
        int accuracy = possible == 0 ? 0 : Math.round(100f * earned / possible);
        int accuracyRating = accuracy <= 33 ? 1 : accuracy <= 66 ? 2 : 3;
        int speedRating = seconds <= 318 ? 3 : seconds <= 472 ? 2 : 1;
        JsonObject report = new JsonObject();
        report.addProperty("acuracyScoreValue", accuracyRating);
        report.addProperty("acuracyScore", accuracy);
        report.addProperty("speedScoreValue", speedRating);
        report.addProperty("speedScore", seconds);
        report.addProperty("totalPerformance", Math.round((accuracyRating + speedRating) / 2f));
        report.addProperty("timeTakenTotal", seconds);
        JsonObject result = new JsonObject();
        result.add("tries", tries);
        result.add("reportData", report);
        return result;
    }

    static JsonArray array(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    /** A whole number from a JSON number or numeric string; 0 when absent or not a number. */
    static int number(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || !e.isJsonPrimitive()) return 0;
        try {
            return (int) Double.parseDouble(e.getAsString().trim());
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    static String rating(int value, boolean french) {
        String[] en = {"Below average", "Average", "Above average"};
        String[] fr = {"Sous la moyenne", "Dans la moyenne", "Au-dessus de la moyenne"};
        return value < 1 || value > 3 ? "" : (french ? fr : en)[value - 1];
    }

    /** A one-page PDF of a history entry (TestHistoryData), with texts from the language set. */
    static byte[] pdf(JsonObject entry, Content content, String lang, String email) throws IOException {
        boolean fr = lang.startsWith("fr");
        JsonObject report = entry.getAsJsonObject("reportData");
        try (PDDocument doc = new PDDocument(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            PDPage page = new PDPage(PDRectangle.A4);
            doc.addPage(page);
            try (PDPageContentStream cs = new PDPageContentStream(doc, page)) {
                PDFont bold = PDType1Font.HELVETICA_BOLD, plain = PDType1Font.HELVETICA;
                float y = 780;
                text(cs, bold, 20, 50, y, content.label(lang, "msg_test_result"));
                y -= 36;
                text(cs, plain, 12, 50, y, content.label(lang, "msg_nick_name") + ": " + report.get("nickName").getAsString() + "  (" + email + ")");
                y -= 18;
                text(cs, plain, 12, 50, y, content.label(lang, "msg_date") + ": " + entry.get("date").getAsString() + " UTC");
                y -= 30;
                String[][] lines = {
                        {"msg_accuracy", report.get("acuracyScore").getAsInt() + " %", rating(report.get("acuracyScoreValue").getAsInt(), fr)},
                        {"msg_speed", report.get("speedScore").getAsInt() + " s", rating(report.get("speedScoreValue").getAsInt(), fr)},
                        {"msg_total_performance", "", rating(report.get("totalPerformance").getAsInt(), fr)}};
                for (String[] line : lines) {
                    text(cs, bold, 13, 50, y, content.label(lang, line[0]));
                    text(cs, plain, 13, 230, y, line[1]);
                    text(cs, plain, 13, 320, y, line[2]);
                    y -= 20;
                }
                int accuracy = report.get("acuracyScore").getAsInt();
                cs.setNonStrokingColor(accuracy <= 33 ? 0.85f : accuracy <= 66 ? 0.95f : 0.2f, accuracy <= 33 ? 0.2f : 0.7f, 0.2f);
                cs.addRect(50, y - 4, 4.5f * accuracy, 12);
                cs.fill();
                cs.setNonStrokingColor(0f, 0f, 0f);
                y -= 36;
                String[] heads = {"msgTask", "msg_memory", "msg_concentration", "msg_total_score", "msg_time"};
                for (int i = 0; i < heads.length; i++) text(cs, bold, 11, 50 + 100 * i, y, content.label(lang, heads[i]));
                for (JsonElement t : entry.getAsJsonArray("try_data")) {
                    JsonObject row = t.getAsJsonObject();
                    y -= 18;
                    String[] cells = {String.valueOf(row.get("test_try").getAsInt() + 1), row.get("memory").getAsString(),
                            row.get("concentration").getAsString(), row.get("total").getAsString(), row.get("time_taken").getAsString() + " s"};
                    for (int i = 0; i < cells.length; i++) text(cs, plain, 11, 50 + 100 * i, y, cells[i]);
                }
                text(cs, plain, 9, 50, 60, content.label(lang, "msg_test_history_detail"));
            }
            doc.save(out);
            return out.toByteArray();
        }
    }

    private static void text(PDPageContentStream cs, PDFont font, float size, float x, float y, String s) throws IOException {
        StringBuilder safe = new StringBuilder();
        for (char c : s.toCharArray()) safe.append(c >= 32 && c <= 126 || c >= 160 && c <= 255 ? c : '?');
        cs.beginText();
        cs.setFont(font, size);
        cs.newLineAtOffset(x, y);
        cs.showText(safe.toString());
        cs.endText();
    }
}
