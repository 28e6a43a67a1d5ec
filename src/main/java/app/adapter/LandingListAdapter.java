/*
 * Adapts one RecyclerView list for three screens, and the constructor picks the mode that every
 * later callback switches on. Rows live in the shared items list, which setItems or updateItems
 * fill and which getItemCount and getItemViewType read. The framework then calls
 * onCreateViewHolder to inflate a row for the mode and view type, and onBindViewHolder to fill
 * that row from the item at its position. Language rows show a label with a colored marker for the
 * current app language. Patient rows show a converted date and an id. History rows show a date,
 * scores, a rating label and a duration, or show a loading row for a null item. Each bound data
 * row gets an ItemClickListener carrying this adapter and the row position, and checked exceptions
 * thrown while binding are rethrown unchanged through sneakyThrow.
 */
package app.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.alratia.xpresso.data.model.localizelangugeresponse.LanguageResponse;
import com.alratia.xpresso.data.model.patientdetailsresponse.PatientDetailsData;
import com.alratia.xpresso.data.model.testhistoryresponse.ReportData;
import com.alratia.xpresso.data.model.testhistoryresponse.TestHistoryData;
import com.alratia.xpresso.data.model.testhistoryresponse.TryData;
import com.alratia.xpresso.global.R;
import com.alratia.xpresso.ui.testhistory.TestHistoryFragment;


import app.helpers.ComponentContainer;

import com.alratia.xpresso.databinding.ItemLanguageBinding;

import app.common.AppUtils;
import app.common.BulletSpan;

import androidx.core.content.ContextCompat;

import logging.Logger;
import logging.LoggerHolder;

import app.filter.FilterItem;

import app.ui.immersive.BaseTestActivity;

import app.ui.listeners.ItemClickListener;

import callbacks.PatientNavigationListener;

import patienthistory.PatientHistoryViewHolder;

import app.questionset.NavigationCallbacks;

import app.testhistory.LinearLayoutViewHolder;
import app.testhistory.SimpleViewHolder;

import history.TestHistoryScreenViewModel;

import app.extensions.ViewClickBinder;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;
import androidx.viewbinding.ViewBindings;

/**
 * Serves three list types chosen by the constructor, which fixes mode. The binding field holds
 * something different in each mode: in mode 0 the ItemLanguageBinding of the last row created in
 * onCreateViewHolder, in mode 1 the PatientNavigationListener, and in mode 2 the TestHistoryFragment.
 */
public final class LandingListAdapter extends RecyclerView.Adapter {

    /**
     * Used only to resolve colors during binding; inflation uses the parent's context instead.
     */
    public final Context context;
    /**
     * Created empty in every constructor and never reassigned. It holds FilterItem in mode 0,
     * PatientDetailsData in mode 1, and TestHistoryData or null in mode 2, as the casts in
     * onBindViewHolder require.
     */
    public final ArrayList items;
    // 0: language list, 1: patient test history, 2: test history with loading row
    public final int mode;
    /**
     * Holds the NavigationCallbacks in mode 0 and the LanguageResponse in modes 1 and 2.
     */
    public final Object source;
    /**
     * Reassigned by onCreateViewHolder in mode 0 each time a row is created. In the other modes it
     * keeps the constructor's argument.
     */
    public Object binding;


    /**
     * Language list mode; binding stays null until the first row is created.
     */
    public LandingListAdapter(FragmentActivity context, NavigationCallbacks navigationCallbacks) {
        this.mode = 0;
        this.context = context;
        this.source = navigationCallbacks;
        this.items = new ArrayList<>();
    }


    /**
     * A null list is ignored and notifyDataSetChanged() is not called. Mode 1 replaces the current
     * rows, while modes 0 and 2 append to them. In mode 2 a null element appended here becomes a
     * loading row, because getItemViewType maps null items to view type 2.
     */
    public final void setItems(ArrayList list) {
        switch (this.mode) {
            case 1:
                if (list != null) {
                    // Clearing first makes this a replacement. With rows [a, b], setItems([c])
                    // leaves [c] in this mode but [a, b, c] in the other modes.
                    ArrayList arrayList = this.items;
                    if (arrayList != null) arrayList.clear();
                    ArrayList arrayList2 = this.items;
                    if (arrayList2 != null) arrayList2.addAll(list);
                    // A full refresh rebinds every visible row, so stripes and the positions
                    // handed to click listeners follow the new contents.
                    notifyDataSetChanged();
                }
                return;
            default:
                if (list != null) {
                    ArrayList arrayList = this.items;
                    // There is no duplicate check, so the same item passed twice shows as two
                    // rows.
                    if (arrayList != null) arrayList.addAll(list);
                    notifyDataSetChanged();
                }
                return;
        }
    }


    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only mode 2 looks at viewType; modes 0 and 1 always build the same row type.
        switch (this.mode) {
            case 0:
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_landing_language, parent, false);
                // id is updated before each lookup, so the exception thrown below names whichever
                // required view is missing.
                int id = R.id.dummyView4;
                View dummyView4 = ViewBindings.findChildViewById(view, id);
                if (dummyView4 != null) {
                    // The inflated root is itself the ConstraintLayout, and it fills two slots of
                    // the binding.
                    ConstraintLayout constraintLayout = (ConstraintLayout) view;
                    id = R.id.tvLanguageEnglish;
                    AppCompatTextView tvLanguageEnglish = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                    if (tvLanguageEnglish != null) {
                        // Also handed to the row's holder, whose binding onBindViewHolder fills.
                        this.binding =
                                new ItemLanguageBinding(constraintLayout, dummyView4, constraintLayout,
                                        tvLanguageEnglish);
                        constraintLayout = (ConstraintLayout) ((ItemLanguageBinding) this.binding).root;
                        return new LandingViewHolder(constraintLayout, (ItemLanguageBinding) this.binding);
                    }
                }
                throw new NullPointerException(
                        "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            case 1:
                View patientView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_patient_test_history, parent, false);
                LinearLayout pLayout = (LinearLayout) patientView;
                // Same lookup pattern as mode 0: tvDateTime and then tvMemory must exist, and pId
                // names the missing one in the exception.
                int pId = R.id.tvDateTime;
                AppCompatTextView tvDateTime = (AppCompatTextView) ViewBindings.findChildViewById(patientView, pId);
                if (tvDateTime != null) {
                    pId = R.id.tvMemory;
                    AppCompatTextView tvMemory = (AppCompatTextView) ViewBindings.findChildViewById(patientView, pId);
                    if (tvMemory != null) {
                        // onBindViewHolder reads mainLayout for the stripe and click, primary for
                        // the date and secondary for the patient id.
                        ItemLanguageBinding binding =
                                new ItemLanguageBinding(pLayout, pLayout, tvDateTime, tvMemory);
                        // The holder is built from the root alone, and its binding field is set
                        // afterwards; onBindViewHolder reads only that field.
                        PatientHistoryViewHolder holder = new PatientHistoryViewHolder(pLayout);
                        holder.binding = binding;
                        return holder;
                    }
                }
                throw new NullPointerException(
                        "Missing required view with ID: ".concat(patientView.getResources().getResourceName(pId)));
            default:
                // viewType 1 and any unexpected value both get the data row; only 2 gets the
                // loading row.
                if (viewType != 1) {
                    if (viewType != 2) {
                        ComponentContainer componentContainer = ComponentContainer.inflate(
                                LayoutInflater.from(parent.getContext()), parent);
                        return new LinearLayoutViewHolder(componentContainer);
                    } else {
                        View loadingView = LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.item_loading_data, parent, false);
                        // The progress view must exist but is not kept; the holder wraps only the
                        // root layout.
                        int lId = R.id.pbDataLoading;
                        View loading = ViewBindings.findChildViewById(loadingView, lId);
                        if (loading != null) {
                            RelativeLayout lLayout = (RelativeLayout) loadingView;
                            return new SimpleViewHolder(lLayout);
                        }
                        throw new NullPointerException(
                                "Missing required view with ID: " + loadingView.getResources()
                                        .getResourceName(R.id.pbDataLoading));
                    }
                } else {
                    ComponentContainer componentContainer = ComponentContainer.inflate(
                            LayoutInflater.from(parent.getContext()), parent);
                    return new LinearLayoutViewHolder(componentContainer);
                }
        }
    }


    @Override
    public final int getItemViewType(int position) {
        // In mode 2 a null entry is the loading marker and any non-null item is a data row; modes
        // 0 and 1 have the single type 0.
        if (this.mode == 2) {
            return items.get(position) == null ? 2 : 1;
        }
        return 0;
    }

    /**
     * Patient history mode. The listener is stored in binding, and onCreateViewHolder never
     * overwrites it in this mode.
     */
    public LandingListAdapter(Context context, LanguageResponse languageResponse, PatientNavigationListener listener) {
        this.mode = 1;
        this.context = context;
        this.source = languageResponse;
        this.binding = listener;
        this.items = new ArrayList<>();
    }

    public LandingListAdapter(Context context, LanguageResponse languageResponse, TestHistoryFragment fragment) {
        this.mode = 2;
        this.context = context;
        this.source = languageResponse;
        this.binding = fragment;
        this.items = new ArrayList<>();
        // The fragment's viewModel must already be assigned when this adapter is built, or this
        // line throws a NullPointerException.
        TestHistoryScreenViewModel viewModel = ((TestHistoryFragment) this.binding).viewModel;
        // Clears the loading flag each time an adapter is built for the fragment.
        viewModel.isLoading.setValue(false);
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        // Wraps all binding so the checked ParseException from the date parsing can leave this
        // overriding method, which declares no exceptions.
        try {
            switch (this.mode) {
                // Writes into the binding of the holder argument.
                case 0: {
                    // Labels must be non-empty, because the span below covers index 0 to 1 and
                    // setSpan throws on a shorter string.
                    String label = ((FilterItem) items.get(position)).label;
                    SpannableString spannableString = new SpannableString(label);
                    // The size is 7 on smaller tablets, 9 on large tablets and 10 on anything that
                    // is not a tablet; isLargeDevice matters only when isTablet is set.
                    float font_size =
                            BaseTestActivity.isTablet && !BaseTestActivity.isLargeDevice ? 7.0F : BaseTestActivity.isTablet && BaseTestActivity.isLargeDevice ? 9.0F : 10.0F;
                    // Both branches set the span and the text color, so a recycled row never keeps
                    // the previous row's highlight.
                    if (Objects.equals(((FilterItem) items.get(position)).code, AppUtils.languageCode)) {
                        int spanColor = ContextCompat.getColor(this.context, R.color.white);
                        // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, and the span covers only
                        // the first character.
                        spannableString.setSpan(new BulletSpan(font_size, spanColor), 0, 1, 33);
                        // The cast holds because onCreateViewHolder returns a LandingViewHolder
                        // for every row in mode 0.
                        ItemLanguageBinding itemLanguageBinding = ((LandingViewHolder) holder).binding;
                        ((AppCompatTextView) itemLanguageBinding.secondary)
                                .setTextColor(ContextCompat.getColor(this.context, R.color.white));
                        ((AppCompatTextView) itemLanguageBinding.secondary).setText(spannableString);
                    } else {
                        int spanColor = ContextCompat.getColor(this.context, R.color.transparent);
                        spannableString.setSpan(new BulletSpan(font_size, spanColor), 0, 1, 33);
                        ItemLanguageBinding itemLanguageBinding = ((LandingViewHolder) holder).binding;
                        ((AppCompatTextView) itemLanguageBinding.secondary).setText(spannableString);
                        ((AppCompatTextView) itemLanguageBinding.secondary)
                                .setTextColor(ContextCompat.getColor(this.context, R.color.light_wight));
                    }
                    ConstraintLayout itemMain = (ConstraintLayout) ((LandingViewHolder) holder).binding.primary;
                    // Rebound on every bind so the listener gets this row's current position; the
                    // constant 1 separates these clicks from modes 1 and 2, which pass 3 and 4.
                    ViewClickBinder.bind((View) itemMain, new ItemClickListener(this, position, 1));
                    return;
                }
                case 1: {
                    // The cast holds because mode 1 always creates a PatientHistoryViewHolder.
                    ItemLanguageBinding holderBinding = ((PatientHistoryViewHolder) holder).binding;
                    // Even rows are painted white and odd rows clear, so a recycled row never keeps
                    // the other stripe.
                    if (position % 2 == 0) {
                        View ll = (LinearLayout) holderBinding.mainLayout;
                        ll.setBackgroundColor(ContextCompat.getColor(this.context, R.color.white));
                    } else {
                        ((View) holderBinding.mainLayout).setBackgroundColor(ContextCompat.getColor(this.context, R.color.transparent));
                    }
                    TextView tvDateTime = (AppCompatTextView) holderBinding.primary;
                    PatientDetailsData patientData;
                    String date;
                    String formattedDate;
                    // A null item or date leaves the cell empty. Otherwise the stored text is read
                    // as UTC and shown in the device's default time zone without seconds, so
                    // 14:30:45 UTC shows as 16:30 on a device two hours ahead. Unparseable text
                    // throws ParseException, which the catch below rethrows.
                    if (items != null && (patientData = (PatientDetailsData) items.get(position)) != null
                            && (date = patientData.getDate()) != null) {
                        Locale locale = Locale.getDefault();
                        DateFormat parseFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale);
                        parseFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                        Date result = parseFormat.parse(date);
                        Locale displayLocale = Locale.getDefault();
                        formattedDate = new SimpleDateFormat("yyyy-MM-dd HH:mm", displayLocale).format(result);
                    } else {
                        formattedDate = null;
                    }
                    tvDateTime.setText(formattedDate);
                    TextView tvMemory = (AppCompatTextView) holderBinding.secondary;
                    String patientId = null;
                    if (items != null) {
                        PatientDetailsData patientData2 = (PatientDetailsData) items.get(position);
                        if (patientData2 != null) {
                            // A null item leaves the id cell empty.
                            patientId = patientData2.getPatient_id();
                        }
                    }
                    tvMemory.setText(patientId);
                    LinearLayout mainLayout = (LinearLayout) holderBinding.mainLayout;
                    ViewClickBinder.bind((View) mainLayout, new ItemClickListener(this, position, 3));
                    return;
                }
                default: {
                    // Loading rows skip this block, so nothing is bound to them.
                    if (holder instanceof LinearLayoutViewHolder) {
                        // Uses the same even/odd striping as the patient list, except that odd
                        // rows are gray instead of clear.
                        if (position % 2 == 0) {
                            View mainLayout = (LinearLayout) ((LinearLayoutViewHolder) holder).itemSource.mainLayout;
                            mainLayout.setBackgroundColor(ContextCompat.getColor(this.context, R.color.white));
                        } else {
                            View mainLayout = (LinearLayout) ((LinearLayoutViewHolder) holder).itemSource.mainLayout;
                            mainLayout.setBackgroundColor(ContextCompat.getColor(this.context, R.color.rv_row_gray));
                        }
                        // itemSource is the inflated ComponentContainer, which gives direct access
                        // to each cell of the row.
                        ComponentContainer component = ((LinearLayoutViewHolder) holder).itemSource;
                        TextView tvDateTime = (AppCompatTextView) component.dateTime;
                        TestHistoryData dateData;
                        String date;
                        String formattedDate;
                        // Uses the same UTC-to-local conversion and null handling as the patient
                        // rows.
                        if (items != null && (dateData = (TestHistoryData) items.get(position)) != null
                                && (date = dateData.getDate()) != null) {
                            Locale locale = Locale.getDefault();
                            DateFormat parseFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale);
                            parseFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                            Date result = parseFormat.parse(date);
                            Locale displayLocale = Locale.getDefault();
                            formattedDate = new SimpleDateFormat("yyyy-MM-dd HH:mm", displayLocale).format(result);
                        } else {
                            formattedDate = null;
                        }
                        tvDateTime.setText(formattedDate);

                        TextView speed = (AppCompatTextView) component.speedScore;
                        TestHistoryData speedData;
                        ReportData speedReport;
                        Integer speedScore;
                        if (items != null && (speedData = (TestHistoryData) items.get(position)) != null
                                && (speedReport = speedData.getReportData()) != null) {
                            speedScore = speedReport.getSpeedScore();
                        } else {
                            speedScore = null;
                        }
                        // A missing report leaves the cell empty, as does accuracy below.
                        speed.setText(speedScore != null ? String.valueOf(speedScore) : null);

                        TextView accuracy = (AppCompatTextView) component.accuracy;
                        TestHistoryData accuracyData;
                        ReportData accuracyReport;
                        Integer accuracyScore;
                        if (items != null && (accuracyData = (TestHistoryData) items.get(position)) != null
                                && (accuracyReport = accuracyData.getReportData()) != null) {
                            accuracyScore = accuracyReport.getAcuracyScore();
                        } else {
                            accuracyScore = null;
                        }
                        accuracy.setText(accuracyScore != null ? String.valueOf(accuracyScore) : null);

                        TextView rating = (AppCompatTextView) component.rating;
                        // The label uses the app-wide language code as it is at bind time, so a
                        // change of language shows only on rows bound afterwards.
                        String languageCode = AppUtils.languageCode;
                        TestHistoryData ratingData;
                        ReportData ratingReport;
                        int accuracyScoreValue;
                        if (items != null && (ratingData = (TestHistoryData) items.get(position)) != null
                                && (ratingReport = ratingData.getReportData()) != null) {
                            accuracyScoreValue = ratingReport.getAcuracyScoreValue();
                        } else {
                            // -1 is what getRatingLabel receives when the row has no report.
                            accuracyScoreValue = -1;
                        }
                        rating.setText(AppUtils.getRatingLabel(accuracyScoreValue, languageCode));

                        if (items != null) {
                            TestHistoryData tryHistory = (TestHistoryData) items.get(position);
                            if (tryHistory != null) {
                                List<TryData> tryData = tryHistory.getTry_data();
                                if (tryData != null) {
                                    for (TryData attempt : tryData) {
                                        attempt.getTime_taken();
                                    }
                                }
                            }
                        }

                        TestHistoryData timeData;
                        ReportData timeReport;
                        Integer totalTime;
                        if (items != null && (timeData = (TestHistoryData) items.get(position)) != null
                                && (timeReport = timeData.getReportData()) != null) {
                            // The total is scaled by 1000 and then treated as milliseconds below,
                            // so the report's value is read as seconds; no report leaves the
                            // duration empty.
                            totalTime = timeReport.getTimeTakenTotal() * 1000;
                        } else {
                            totalTime = null;
                        }

                        Logger logger = LoggerHolder.instance;
                        if (items != null) {
                            TestHistoryData logData = (TestHistoryData) items.get(position);
                            if (logData != null) {
                                ReportData logReport = logData.getReportData();
                                if (logReport != null) {
                                    logReport.getTimeTakenTotal();
                                }
                            }
                        }
                        Object[] logArgs = new Object[0];
                        logger.d(logArgs);

                        TextView duration = (AppCompatTextView) component.duration;
                        String durationText = null;
                        // Chooses the shortest form that fits. A total of 3725 gives 3,725,000 ms,
                        // which is 1 hour, 2 minutes and 5 seconds and shows as 1:02:05. A total
                        // of 75 shows as 01:15, 42 shows as 00:42, and 0 shows as 00:00.
                        if (totalTime != null) {
                            long millis = totalTime.intValue();
                            TimeUnit unit = TimeUnit.MILLISECONDS;
                            // Each unit is taken modulo the next larger one, so the three parts
                            // are the clock fields of the same total.
                            int hours = (int) unit.toHours(millis) % 24;
                            int minutes = (int) unit.toMinutes(millis) % 60;
                            int seconds = (int) unit.toSeconds(millis) % 60;
                            if (hours > 0) {
                                // String.format here uses the default locale, as the date formats
                                // above do.
                                durationText = String.format("%d:%02d:%02d",
                                        Arrays.copyOf(new Object[]{hours, minutes, seconds}, 3));
                            } else if (minutes > 0) {
                                durationText = String.format("%02d:%02d",
                                        Arrays.copyOf(new Object[]{minutes, seconds}, 2));
                            } else if (seconds > 0) {
                                durationText = String.format("00:%02d", Arrays.copyOf(new Object[]{seconds}, 1));
                            } else {
                                durationText = "00:00";
                            }
                        }
                        duration.setText(durationText);
                        LinearLayout mainLayout2 = (LinearLayout) component.mainLayout;
                        // 4 is this mode's click constant, passed with the position captured at
                        // bind time.
                        ViewClickBinder.bind((View) mainLayout2, new ItemClickListener(this, position, 4));
                    } else {
                        boolean isLoadingHolder = holder instanceof SimpleViewHolder;
                    }
                    return;
                }
            }
        } catch (Throwable thrown) {
            // The original throwable passes through unchanged, so a bad date surfaces as the
            // ParseException itself rather than inside a wrapper.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final int getItemCount() {
        // Modes 1 and 2 check for a null list and mode 0 does not; items is set in every
        // constructor, so all three return its size.
        switch (this.mode) {
            case 0:
                return this.items.size();
            case 1:
                ArrayList list = this.items;
                return list != null ? list.size() : 0;
            default:
                list = this.items;
                return list != null ? list.size() : 0;
        }
    }

    // Rethrows checked exceptions (such as date parse errors) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the compiler asks for no throws
        // clause, and the erased cast lets any Throwable pass. The method never returns; its
        // return type only lets the caller write throw, which ends that branch for the compiler.
        throw (T) thrown;
    }

    /** Replaces the rows with the given ones (the patient list's answer); null keeps the rows. */
    public final void updateItems(List list) {
        // Copies the list first, so later changes to the caller's list don't reach the rows; a
        // null list is passed on and then ignored. Only mode 1 replaces rows here, while modes 0
        // and 2 append through setItems.
        setItems(list != null ? new ArrayList(list) : null);
    }
}
