/*
 * Shows each test attempt as one row of summed statistics in a RecyclerView, with separator rows
 * between tests. onCreateViewHolder inflates the row layout and looks up every text view, failing
 * at once if one is absent. onBindViewHolder reads the TestHistory at the position, parses its
 * test_data JSON into TestData entries with the shared Gson instance, and totals out-of-shape
 * clicks and time, shape clicks and time, and drag counts and time, passing each time through
 * formatDuration. The observer that receives server results fills histories, and both getItemCount
 * and binding read that list, so any change must be followed by a notify call.
 */
package app.testhistory2;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.alratia.xpresso.data.model.localizelangugeresponse.LanguageResponse;
import com.alratia.xpresso.data.model.testHistory.TestHistory;
import com.alratia.xpresso.data.model.testhistoryresponse.ShapeExecution;
import com.alratia.xpresso.data.model.testhistoryresponse.TestData;
import com.alratia.xpresso.global.R;
import com.alratia.xpresso.ui.testhistory2.TestHistory2AdapterDragCountType;
import com.alratia.xpresso.ui.testhistory2.TestHistory2AdapterDragCountTimeType;
import com.alratia.xpresso.ui.testhistory2.TestHistory2AdapterShapeClickCountType;
import com.alratia.xpresso.ui.testhistory2.TestHistory2AdapterShapeClickTimeType;
import com.alratia.xpresso.ui.testhistory2.TestHistory2AdapterShapeOutClickCountType;
import com.alratia.xpresso.ui.testhistory2.TestHistory2AdapterShapeOutClickTimeType;

import common.GsonProvider;

import com.alratia.xpresso.databinding.ItemTestHistory2Binding;

import app.extensions.ViewClickBinder;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import androidx.viewbinding.ViewBindings;
import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;

public final class TestHistory2Adapter extends RecyclerView.Adapter {
    /**
     * Rows in display order, both attempt rows and separator rows. It is the one list that
     * getItemCount and onBindViewHolder share; because the field is final, the observer replaces
     * its contents in place rather than assigning a new list.
     */
    public final ArrayList histories;
    public FragmentHolder fragmentHolder;
    /**
     * Used as the context for colour lookups when binding rows.
     */
    public final Activity activity;
    /**
     * Supplies the localised label for the show-data button on every row; the constructor rejects
     * null.
     */
    public final LanguageResponse languageResponse;

    public TestHistory2Adapter(FragmentActivity activity, LanguageResponse languageResponse) {
        Intrinsics.checkNotNullParameter(languageResponse, "languageResponse");
        this.activity = activity;
        this.languageResponse = languageResponse;
        histories = new ArrayList();
    }

    /**
     * Formats a millisecond total as minutes:seconds:milliseconds when the minutes part, taken
     * modulo 60, is above zero, and otherwise as seconds:milliseconds. Each part is taken modulo
     * its unit, so 65000 gives 01:05:00, 1234 gives 01:234 and 0 gives 00:00, since %02d pads to
     * two digits but never shortens three-digit milliseconds.
     */
    public static String formatDuration(int durationMillis) {
        long duration = durationMillis;
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        long minutes = timeUnit.toMinutes(duration) % 60;
        long seconds = timeUnit.toSeconds(duration) % 60;
        long millis = duration % 1000;
        if (minutes > 0) {
            String format = String.format("%02d:%02d:%02d", Arrays.copyOf(new Object[]{Long.valueOf(minutes), Long.valueOf(seconds), Long.valueOf(millis)}, 3));
            Intrinsics.checkNotNullExpressionValue(format, "format(...)");
            return format;
        }
        String format2 = String.format("%02d:%02d", Arrays.copyOf(new Object[]{Long.valueOf(seconds), Long.valueOf(millis)}, 2));
        Intrinsics.checkNotNullExpressionValue(format2, "format(...)");
        return format2;
    }

    @Override
    public final int getItemCount() {
        ArrayList arrayList = histories;
        return arrayList != null ? arrayList.size() : 0;
    }

    @Override
    public final void onBindViewHolder(ViewHolder viewHolder, int position) {
        try {
            // The cast holds because onCreateViewHolder returns only ItemViewHolder instances.
            ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
            ArrayList arrayList = histories;
            ItemTestHistory2Binding itemBinding = itemViewHolder.binding;
            Activity activity = this.activity;
            if (arrayList != null) {
                TestHistory testHistory = (TestHistory) arrayList.get(position);
                // Interpretation rows are separators: grey background, every text cleared, and the
                // click listener removed.
                if (testHistory != null && testHistory.isInterpretation()) {
                    View mainLayout = itemBinding.mainLayout;
                    mainLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.dialog_gray));
                    itemBinding.tvDateTime.setText("");
                    itemBinding.tvShapeOutClick.setText("");
                    itemBinding.tvShapeOutClickTime.setText("");
                    itemBinding.tvShapeClick.setText("");
                    itemBinding.tvShapeClickTime.setText("");
                    itemBinding.tvDragCount.setText("");
                    itemBinding.tvDragTime.setText("");
                    itemBinding.tvLoadMoreData.setText("");
                    // Clearing the listener stops the handler of a recycled attempt row from
                    // firing on the separator.
                    mainLayout.setOnClickListener(null);
                    // Returning here skips all statistics, so separator rows never parse
                    // test_data.
                    return;
                }
            }
            // Even rows are set to white and odd rows clear, so no grey is left over from a
            // recycled separator row.
            if (position % 2 == 0) {
                View mainLayout = itemBinding.mainLayout;
                mainLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
            } else {
                itemBinding.mainLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.transparent));
            }
            TextView dateTimeView = itemBinding.tvDateTime;
            String dateText = null;
            if (arrayList != null) {
                TestHistory testHistory = (TestHistory) arrayList.get(position);
                if (testHistory != null) {
                    String date = testHistory.getDate();
                    if (date != null) {
                        // The stored date is read as UTC in "yyyy-MM-dd HH:mm:ss" form and shown
                        // without seconds in the device's default time zone, because displayFormat
                        // gets no time zone of its own. A string that cannot be parsed throws
                        // ParseException, which ends the bind through rethrow.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                        Date parse = simpleDateFormat.parse(date);
                        SimpleDateFormat displayFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
                        if (parse != null) {
                            dateText = displayFormat.format(parse);
                        }
                    }
                }
            }
            // A null date leaves the view empty, since setText(null) shows no text.
            dateTimeView.setText(dateText);

            TestHistory outClickHistory = arrayList != null ? (TestHistory) arrayList.get(position) : null;
            int outClickCount = 0;
            if (outClickHistory != null) {
                // Each statistic parses test_data again with its own TypeToken subclass describing
                // a list of TestData. A null JSON string or a literal null gives a null list,
                // which counts as a total of 0.
                Type type = new TestHistory2AdapterShapeOutClickCountType().getType();
                Intrinsics.checkNotNullExpressionValue(type, "object :\n               \u2026st<TestData?>?>() {}.type");
                Iterable testDataList = (ArrayList) GsonProvider.gson.fromJson(outClickHistory.getTest_data(), type);
                if (testDataList != null) {
                    for (TestData testData : (Iterable<TestData>) testDataList) {
                        // Out-of-shape clicks are stored on each TestData entry, so they are
                        // summed directly, and null entries add 0; entries with totals 3 and 4
                        // show 7.
                        outClickCount += testData != null ? testData.getOutSideTotalClick() : 0;
                    }
                }
            }
            itemBinding.tvShapeOutClick.setText(String.valueOf(outClickCount));

            TestHistory outClickTimeHistory = arrayList != null ? (TestHistory) arrayList.get(position) : null;
            // dragTime starts as "0" and is replaced only when the row is present, matching the
            // fallback of the other two time columns.
            String dragTime = "0";
            String outClickTime;
            if (outClickTimeHistory != null) {
                Type type = new TestHistory2AdapterShapeOutClickTimeType().getType();
                Intrinsics.checkNotNullExpressionValue(type, "object :\n               \u2026st<TestData?>?>() {}.type");
                Iterable testDataList = (ArrayList) GsonProvider.gson.fromJson(outClickTimeHistory.getTest_data(), type);
                int totalTime = 0;
                if (testDataList != null) {
                    for (TestData testData : (Iterable<TestData>) testDataList) {
                        // Out-of-shape time is summed in milliseconds across entries and then
                        // formatted; 1500 + 2500 = 4000 ms shows as 04:00.
                        totalTime += testData != null ? testData.getOutSideClickTime() : 0;
                    }
                }
                outClickTime = formatDuration(totalTime);
            } else {
                // Reached only when the row is null. The text is a bare "0", not the "00:00" that
                // formatDuration gives for an empty list.
                outClickTime = "0";
            }
            itemBinding.tvShapeOutClickTime.setText(outClickTime);

            TestHistory clickCountHistory = arrayList != null ? (TestHistory) arrayList.get(position) : null;
            int clickCount = 0;
            if (clickCountHistory != null) {
                Type type = new TestHistory2AdapterShapeClickCountType().getType();
                Intrinsics.checkNotNullExpressionValue(type, "object :\n               \u2026st<TestData?>?>() {}.type");
                Iterable testDataList = (ArrayList) GsonProvider.gson.fromJson(clickCountHistory.getTest_data(), type);
                if (testDataList != null) {
                    for (TestData testData : (Iterable<TestData>) testDataList) {
                        List<ShapeExecution> shapeExecution;
                        int dataClickCount = 0;
                        // Shape clicks live in each entry's ShapeExecution list, so this is a
                        // two-level sum: per entry over its executions, then over entries. An
                        // entry that is null or has no execution list adds 0.
                        if (testData != null && (shapeExecution = testData.getShapeExecution()) != null) {
                            for (ShapeExecution execution : shapeExecution) {
                                dataClickCount += execution.getShapeClickCount();
                            }
                        }
                        clickCount += dataClickCount;
                    }
                }
            }
            itemBinding.tvShapeClick.setText(String.valueOf(clickCount));

            TestHistory clickTimeHistory = arrayList != null ? (TestHistory) arrayList.get(position) : null;
            String clickTime;
            if (clickTimeHistory != null) {
                Type type = new TestHistory2AdapterShapeClickTimeType().getType();
                Intrinsics.checkNotNullExpressionValue(type, "object :\n               \u2026st<TestData?>?>() {}.type");
                Iterable testDataList = (ArrayList) GsonProvider.gson.fromJson(clickTimeHistory.getTest_data(), type);
                int totalTime = 0;
                if (testDataList != null) {
                    for (TestData testData : (Iterable<TestData>) testDataList) {
                        List<ShapeExecution> shapeExecution;
                        int dataClickTime = 0;
                        if (testData != null && (shapeExecution = testData.getShapeExecution()) != null) {
                            for (ShapeExecution execution : shapeExecution) {
                                // Click times are summed in the same two-level way as click counts
                                // and then formatted as a duration.
                                dataClickTime += execution.getShapeClickTime();
                            }
                        }
                        totalTime += dataClickTime;
                    }
                }
                clickTime = formatDuration(totalTime);
            } else {
                clickTime = "0";
            }
            itemBinding.tvShapeClickTime.setText(clickTime);

            TestHistory dragCountHistory = arrayList != null ? (TestHistory) arrayList.get(position) : null;
            int dragCount = 0;
            if (dragCountHistory != null) {
                Type type = new TestHistory2AdapterDragCountType().getType();
                Intrinsics.checkNotNullExpressionValue(type, "object :\n               \u2026st<TestData?>?>() {}.type");
                Iterable testDataList = (ArrayList) GsonProvider.gson.fromJson(dragCountHistory.getTest_data(), type);
                if (testDataList != null) {
                    for (TestData testData : (Iterable<TestData>) testDataList) {
                        List<ShapeExecution> shapeExecution;
                        int dataDragCount = 0;
                        if (testData != null && (shapeExecution = testData.getShapeExecution()) != null) {
                            for (ShapeExecution execution : shapeExecution) {
                                // Drag counts use the same two-level sum over ShapeExecution
                                // entries, and drag time below repeats it with getShapeDragTime
                                // before formatting.
                                dataDragCount += execution.getShapeDragCount();
                            }
                        }
                        dragCount += dataDragCount;
                    }
                }
            }
            itemBinding.tvDragCount.setText(String.valueOf(dragCount));

            TestHistory dragTimeHistory = arrayList != null ? (TestHistory) arrayList.get(position) : null;
            if (dragTimeHistory != null) {
                Type type = new TestHistory2AdapterDragCountTimeType().getType();
                Intrinsics.checkNotNullExpressionValue(type, "object :\n               \u2026st<TestData?>?>() {}.type");
                Iterable testDataList = (ArrayList) GsonProvider.gson.fromJson(dragTimeHistory.getTest_data(), type);
                int totalTime = 0;
                if (testDataList != null) {
                    for (TestData testData : (Iterable<TestData>) testDataList) {
                        List<ShapeExecution> shapeExecution;
                        int dataDragTime = 0;
                        if (testData != null && (shapeExecution = testData.getShapeExecution()) != null) {
                            for (ShapeExecution execution : shapeExecution) {
                                dataDragTime += execution.getShapeDragTime();
                            }
                        }
                        totalTime += dataDragTime;
                    }
                }
                dragTime = formatDuration(totalTime);
            }
            itemBinding.tvDragTime.setText(dragTime);
            itemBinding.tvLoadMoreData.setText(this.languageResponse.getButtonShowData());
            LinearLayout linearLayout = itemBinding.mainLayout;
            Intrinsics.checkNotNullExpressionValue(linearLayout, "holder.itemTestHistoryFragmentBinding.mainLayout");
            // Each bind creates a listener that holds this adapter and the position being bound.
            ViewClickBinder.bind(linearLayout, new ItemClickListener(this, position));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_test_history2, recyclerView, false);
        int missingId = R.id.tvDateTime;
        AppCompatTextView tvDateTime = (AppCompatTextView) ViewBindings.findChildViewById(linearLayout, R.id.tvDateTime);
        if (tvDateTime != null) {
            missingId = R.id.tvDragCount;
            AppCompatTextView tvDragCount = (AppCompatTextView) ViewBindings.findChildViewById(linearLayout, R.id.tvDragCount);
            if (tvDragCount != null) {
                missingId = R.id.tvDragTime;
                AppCompatTextView tvDragTime = (AppCompatTextView) ViewBindings.findChildViewById(linearLayout, R.id.tvDragTime);
                if (tvDragTime != null) {
                    missingId = R.id.tvLoadMoreData;
                    AppCompatTextView tvLoadMoreData = (AppCompatTextView) ViewBindings.findChildViewById(linearLayout, R.id.tvLoadMoreData);
                    if (tvLoadMoreData != null) {
                        missingId = R.id.tvShapeClick;
                        AppCompatTextView tvShapeClick = (AppCompatTextView) ViewBindings.findChildViewById(linearLayout, R.id.tvShapeClick);
                        if (tvShapeClick != null) {
                            missingId = R.id.tvShapeClickTime;
                            AppCompatTextView tvShapeClickTime = (AppCompatTextView) ViewBindings.findChildViewById(linearLayout, R.id.tvShapeClickTime);
                            if (tvShapeClickTime != null) {
                                missingId = R.id.tvShapeOutClick;
                                AppCompatTextView tvShapeOutClick = (AppCompatTextView) ViewBindings.findChildViewById(linearLayout, R.id.tvShapeOutClick);
                                if (tvShapeOutClick != null) {
                                    missingId = R.id.tvShapeOutClickTime;
                                    AppCompatTextView tvShapeOutClickTime = (AppCompatTextView) ViewBindings.findChildViewById(linearLayout, R.id.tvShapeOutClickTime);
                                    if (tvShapeOutClickTime != null) {
                                        // The root LinearLayout is passed twice, as root and as
                                        // mainLayout, so the row background and the click target
                                        // are the root view itself.
                                        ItemTestHistory2Binding itemTestHistory2Binding = new ItemTestHistory2Binding(linearLayout, linearLayout, tvDateTime, tvDragCount, tvDragTime, tvLoadMoreData, tvShapeClick, tvShapeClickTime, tvShapeOutClick, tvShapeOutClickTime);
                                        ItemViewHolder itemViewHolder = new ItemViewHolder(linearLayout);
                                        // The binding is set after construction, and
                                        // onBindViewHolder reads it from the holder, so it must be
                                        // in place before the holder is returned.
                                        itemViewHolder.binding = itemTestHistory2Binding;
                                        return itemViewHolder;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only if a lookup returned null; the message includes the resource name of that
        // id.
        throw new NullPointerException("Missing required view with ID: ".concat(linearLayout.getResources().getResourceName(missingId)));
    }

    // Rethrows a checked exception (such as a date parse failure) without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked at run time, so the original throwable is thrown as it is.
        // The RuntimeException return type lets the caller write throw rethrow(...).
        throw (T) thrown;
    }
}
