/*
 * Turns LiveData emissions from several screens into UI updates through one Observer, whose
 * integer kind, fixed at construction, picks the handler in onChanged. Kind 0 takes a list of
 * test-history entities and fills two bar charts (accuracy and speed) and two headline texts on
 * AllTestResultFragment. Kinds 1 to 4, and any other value, take a Resource around a server
 * response and update the forgot-password, patient-history, reset-password, sign-up or
 * token-validation fragment. Each of these branches on SUCCESS, LOADING and ERROR, and on SUCCESS
 * treats response code 200 as success. The forgot-password, reset-password and sign-up handlers,
 * and the token handler on an ERROR with a message, also launch SaveAppTrackCoroutine on
 * GlobalScope when GlobalFlags.enabled is set. The handlers read and write the fragments' own
 * fields (viewModel, loadingDialog, items, selectedIndex), and the token handler also sets static
 * AppUtils fields.
 */
package app.ui.alltestresult;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.alratia.xpresso.data.entity.TestHistoryEntity;
import com.alratia.xpresso.data.model.CommonResponse;
import com.alratia.xpresso.data.model.Resource;
import com.alratia.xpresso.data.model.Status;
import com.alratia.xpresso.data.model.deeplinktesttokenvalidationresponse.DeepLinkTestValidationData;
import com.alratia.xpresso.data.model.deeplinktesttokenvalidationresponse.DeepLinkTestValidationResponse;
import com.alratia.xpresso.data.model.passwordresetmailresponse.PasswordResetMailResponse;
import com.alratia.xpresso.data.model.patientdetailsresponse.PatientDetailsResponse;
import com.alratia.xpresso.data.model.signupresponse.SignUpResponse;
import com.alratia.xpresso.global.R;
import com.alratia.xpresso.ui.alltestresult.AllTestResultFragment;
import com.alratia.xpresso.ui.forgotpassword.ForgotPasswordFragment;
import com.alratia.xpresso.ui.patienttesthistory.PatientTestHistoryFragment;
import com.alratia.xpresso.ui.resetpassword.ResetPasswordFragment;
import com.alratia.xpresso.ui.signup.SignUpFragment;
import com.alratia.xpresso.ui.tokenvalidate.TokenValidateFragment;
import com.alratia.xpresso.util.charting.components.Description;
import com.alratia.xpresso.util.charting.components.Legend;
import com.alratia.xpresso.util.charting.components.XAxis;
import com.alratia.xpresso.util.charting.components.YAxis;
import com.alratia.xpresso.util.charting.data.BarData;
import com.alratia.xpresso.util.charting.data.BarDataSet;
import com.alratia.xpresso.util.charting.data.BarEntry;

import app.adapter.LandingListAdapter;
import app.common.AppUtils;
import app.common.ContentMarkerView;
import app.common.DateAxisFormatter;
import app.common.GlobalFlags;
import app.common.ResourceDownloader;
import app.common.SaveAppTrackCoroutine;
import app.forgotpassword.ForgotPasswordViewModel;
import app.network.Session;
import app.patienttesthistory.PatientHistoryViewModel;
import app.questionset.NavigationCallbacks;
import app.resetpassword.ResetPasswordViewModel;
import signup.SignUpViewModel;
import app.tokenvalidate.TokenValidateViewModel;
import app.ui.binding.FragmentTokenValidateBinding;
import app.ui.immersive.BaseTestActivity;
import app.helpers.ErrorCodeUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import androidx.navigation.fragment.NavHostFragment;
import androidx.core.content.ContextCompat;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import logging.Logger;

/**
 * Observer shared by several fragments; {@link #kind} selects which fragment's data is handled.
 */
public final class ResourceObserver implements Observer {

    /**
     * Chooses the handler in onChanged: 0 results charts, 1 forgot password, 2 patient history, 3
     * reset password, 4 sign-up, any other value token validation. It must agree with the runtime
     * class of fragment, or the cast at the top of that handler throws ClassCastException.
     */
    public final int kind;

    /**
     * Screen whose views and fields the chosen handler updates. A null value gets through the
     * cast, but the Kotlin null check that follows it in every handler then throws.
     */
    public final Fragment fragment;

    /**
     * Stores both values as given; nothing checks here that kind and the fragment's class agree,
     * so a mismatch only shows on the first emission.
     */
    public ResourceObserver(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    /**
     * Builds everything shown on AllTestResultFragment from one emitted list. A first pass splits
     * each entity into accuracy, speed and a date label; a second finds the entity whose testId
     * matches the fragment's to set titleText, subtitleText and selectedIndex; then the accuracy
     * chart and the speed chart are filled, configured and scrolled to selectedIndex. It calls
     * requireActivity and requireContext and touches views, so the fragment must be attached and
     * the call must come on the main thread, where LiveData delivers to observers.
     */
    private final void renderResults(Object obj) {
        double floor;
        // The emission is taken to be a list of TestHistoryEntity; any other type throws
        // ClassCastException here, and null elements are allowed and handled below.
        List<TestHistoryEntity> list = (List) obj;
        AllTestResultFragment resultFragment = (AllTestResultFragment) this.fragment;
        // Kotlin null check on the cast fragment; it throws if the observer was built with a null
        // fragment.
        Intrinsics.checkNotNullParameter(resultFragment, "this$0");
        ArrayList accuracyScores = new ArrayList();
        ArrayList speedScores = new ArrayList();
        // A null list is rejected here, before any field of the fragment is touched.
        Intrinsics.checkNotNullExpressionValue(list, "it");
        Iterator<TestHistoryEntity> iterator = list.iterator();
        while (true) {
            // Reset on every pass so that a null entity adds a speed of 0 instead of the previous
            // entity's value.
            double speedScore = 0.0d;
            if (!iterator.hasNext()) {
                break;
            }
            TestHistoryEntity entity = iterator.next();
            // A null entity still adds an accuracy of 0, an empty label and a speed of 0, so the
            // accuracy, label and speed lists grow in step and index i means the same test in all
            // three.
            accuracyScores.add(Double.valueOf(entity != null ? entity.getAccuracyScore() : 0.0d));
            // Labels go straight into the fragment's items list, which later feeds
            // DateAxisFormatter for both charts; this method appends to it and does not clear it
            // first.
            ArrayList testDates = resultFragment.items;
            String testData = entity != null ? entity.getTestData() : null;
            if (testData == null) {
                testData = "";
            }
            testDates.add(testData);
            if (entity != null) {
                speedScore = entity.getSpeedScore();
            }
            speedScores.add(Double.valueOf(speedScore));
            if (entity != null) {
                entity.getAccuracyScore();
            }
            Logger.e();
            if (entity != null) {
                entity.getSpeedScore();
            }
            Logger.e();
        }
        // Any exception while picking the selected test is caught and logged, and drawing goes on
        // with whatever titleText, subtitleText and selectedIndex already held.
        try {
            // First entry (nulls skipped) that belongs to the selected test
            TestHistoryEntity selectedEntity = null;
            Iterator<TestHistoryEntity> matchIterator = list.iterator();
            while (matchIterator.hasNext()) {
                TestHistoryEntity candidate = matchIterator.next();
                // Only the first match counts; later entities with the same testId are ignored.
                if (candidate != null && candidate.getTestId() == resultFragment.testId) {
                    selectedEntity = candidate;
                    break;
                }
            }
            // The headline accuracy is the selected entity's score turned into text, for example a
            // score of 78 gives the text 78.
            resultFragment.titleText = String.valueOf(selectedEntity != null ? Integer.valueOf(selectedEntity.getAccuracyScore()) : null);
            // The speed score is multiplied by 1000 before formatting, so a score of 125 passes
            // 125000 to both AppUtils formatters; their two results are joined by a newline, and
            // with no match 0 is passed instead.
            resultFragment.subtitleText = AppUtils.formatMinutes(selectedEntity != null ? selectedEntity.getSpeedScore() * 1000 : 0L, false) + '\n' + AppUtils.formatSeconds(selectedEntity != null ? selectedEntity.getSpeedScore() * 1000 : 0L, false);
            Logger.e();
            Logger.e();
            // Position of the selected entity in the list, which later scrolls, centres and
            // highlights both charts; indexOf returns -1 when the entity is absent from the list.
            resultFragment.selectedIndex = list.indexOf(selectedEntity);
            list.size();
            Logger.e();
            Logger.e();
        } catch (Exception e) {
            e.getMessage();
            Logger.e();
        }
        // Same list object as resultFragment.items, so the labels appended in the first loop
        // become the accuracy chart's x-axis text.
        ArrayList accuracyLabels = resultFragment.items;
        // The binding view may be null, so the headline is only set when the text view exists.
        TextView accuracyText = resultFragment.getBinding().accuracyScoreText;
        if (accuracyText != null) {
            accuracyText.setText(resultFragment.titleText);
        }
        ArrayList accuracyEntries = new ArrayList();
        ArrayList accuracyColors = new ArrayList();
        // Accuracy is scaled per band before the bar colour is picked
        int size = accuracyScores.size();
        for (int i = 0; i < size; i++) {
            // The score is narrowed to float and widened again before the band tests; integer
            // scores keep their exact value.
            double value = (float) ((Number) accuracyScores.get(i)).doubleValue();
            // Band scaling: 0 to 42 times 0.78, 43 to 71 times 0.93, 72 to 100 times 0.99, then
            // floored. For example 30 gives 23, 50 gives 46 and 80 gives 79. Negative scores,
            // scores above 100 and fractional scores between bands get 0.
            if (0.0d <= value && value <= 42.0d) {
                floor = Math.floor(((float) ((Number) accuracyScores.get(i)).doubleValue()) * 0.78d);
            } else {
                if (43.0d <= value && value <= 71.0d) {
                    floor = Math.floor(((float) ((Number) accuracyScores.get(i)).doubleValue()) * 0.93d);
                } else {
                    if (72.0d <= value && value <= 100.0d) {
                        floor = Math.floor(((float) ((Number) accuracyScores.get(i)).doubleValue()) * 0.99d);
                    } else {
                        floor = 0.0d;
                    }
                }
            }
            // With the scaling above, band 0 to 42 always lands in 0 to 32, band 43 to 71 in 39 to
            // 66 and band 72 to 100 in 71 to 99. So each score adds exactly one colour, low,
            // medium or high, and the colour list stays as long as the entry list.
            if (0.0d <= floor && floor <= 33.0d) {
                FragmentActivity activity = resultFragment.requireActivity();
                accuracyColors.add(Integer.valueOf(ContextCompat.getColor(activity, R.color.bar_low)));
            } else {
                if (34.0d <= floor && floor <= 66.0d) {
                    FragmentActivity activity = resultFragment.requireActivity();
                    accuracyColors.add(Integer.valueOf(ContextCompat.getColor(activity, R.color.bar_med)));
                } else {
                    if (67.0d <= floor && floor <= 100.0d) {
                        FragmentActivity activity = resultFragment.requireActivity();
                        accuracyColors.add(Integer.valueOf(ContextCompat.getColor(activity, R.color.bar_hig)));
                    }
                }
            }
        }
        // Second pass over the same scores with the same band scaling, this time building one bar
        // entry per score in the same order as the colours above.
        int entryCount = accuracyScores.size();
        for (int i = 0; i < entryCount; i++) {
            Logger.e();
            double value = (float) ((Number) accuracyScores.get(i)).doubleValue();
            // Starts at 0 so that a score outside every band still yields a bar of height 0 with
            // the red icon rather than no entry at all.
            float barValue = 0.0f;
            if (0.0d <= value && value <= 42.0d) {
                barValue = (float) Math.floor(((float) ((Number) accuracyScores.get(i)).doubleValue()) * 0.78d);
            } else {
                if (43.0d <= value && value <= 71.0d) {
                    barValue = (float) Math.floor(((float) ((Number) accuracyScores.get(i)).doubleValue()) * 0.93d);
                } else {
                    if (72.0d <= value && value <= 100.0d) {
                        barValue = (float) Math.floor(((float) ((Number) accuracyScores.get(i)).doubleValue()) * 0.99d);
                    }
                }
            }
            // Icon follows the same cut-offs as the colour: 0 to 33 red, 34 to 66 yellow, 67 to
            // 100 green. For example a score of 50 scales to 46 and gets the yellow icon.
            if (0.0f <= barValue && barValue <= 33.0f) {
                FragmentActivity activity = resultFragment.requireActivity();
                Drawable drawable = ContextCompat.getDrawable(activity, R.drawable.ic_bar_icon_red);
                // Bar height is the scaled value, while the raw score, truncated to a whole
                // number, is passed as the fourth BarEntry argument; 80 gives a bar of 79 carrying
                // 80.
                Long score = Long.valueOf((long) ((Number) accuracyScores.get(i)).doubleValue());
                accuracyEntries.add(new BarEntry(i, barValue, drawable, score));
            } else {
                if (34.0f <= barValue && barValue <= 66.0f) {
                    FragmentActivity activity = resultFragment.requireActivity();
                    Drawable drawable = ContextCompat.getDrawable(activity, R.drawable.ic_bar_icon_yellow);
                    Long score = Long.valueOf((long) ((Number) accuracyScores.get(i)).doubleValue());
                    accuracyEntries.add(new BarEntry(i, barValue, drawable, score));
                } else {
                    if (67.0f <= barValue && barValue <= 100.0f) {
                        FragmentActivity activity = resultFragment.requireActivity();
                        Drawable drawable = ContextCompat.getDrawable(activity, R.drawable.ic_bar_icon_green);
                        Long score = Long.valueOf((long) ((Number) accuracyScores.get(i)).doubleValue());
                        accuracyEntries.add(new BarEntry(i, barValue, drawable, score));
                    }
                }
            }
        }
        // One data set holds every accuracy bar; values are hidden and the per-entry icons are
        // drawn instead.
        BarDataSet accuracyDataSet = new BarDataSet(accuracyEntries);
        accuracyDataSet.drawValues = false;
        accuracyDataSet.drawIcons = true;
        // Colours are matched to bars by position, which relies on both loops adding one item per
        // score in the same order.
        accuracyDataSet.colors = accuracyColors;
        BarDataSet[] accuracyDataSets = {accuracyDataSet};
        BarData accuracyData = new BarData(accuracyDataSets);
        // Narrow bars of 0.03 x-units each.
        accuracyData.barWidth = 0.03f;
        // Data is attached before the axes, legend and view range are set up, so the later range
        // and scroll calls act on these entries.
        resultFragment.getBinding().accuracyChart.setData(accuracyData);
        XAxis xAxis = resultFragment.getBinding().accuracyChart.getXAxis();
        // The x-axis labels come from the fragment's items list, one label per appended date.
        DateAxisFormatter accuracyAxisFormatter = new DateAxisFormatter(accuracyLabels);
        if (xAxis != null) {
            xAxis.valueFormatter = accuracyAxisFormatter;
        }
        if (xAxis != null) {
            xAxis.position = 2;
        }
        // Text size and bottom offset depend on device class: large tablets 12 with offset 4,
        // other tablets 11 with offset 3, phones 10 with offset 4.
        if (BaseTestActivity.isTablet) {
            if (BaseTestActivity.isLargeDevice) {
                if (xAxis != null) {
                    xAxis.setTextSize(12.0f);
                }
                resultFragment.getBinding().accuracyChart.setExtraBottomOffset(4.0f);
            } else {
                if (xAxis != null) {
                    xAxis.setTextSize(11.0f);
                }
                resultFragment.getBinding().accuracyChart.setExtraBottomOffset(3.0f);
            }
        } else {
            if (xAxis != null) {
                xAxis.setTextSize(10.0f);
            }
            resultFragment.getBinding().accuracyChart.setExtraBottomOffset(4.0f);
        }
        if (xAxis != null) {
            // A granularity of 1 keeps x-axis labels on whole entry indices, so each label lines
            // up with one bar.
            xAxis.granularity = 1.0f;
            xAxis.granularityEnabled = true;
        }
        // The label count becomes min(maxLabelCount, 7), raised to at least minLabelCount. For example,
        // maxLabelCount = 10 and minLabelCount = 2 gives 7 labels.
        if (xAxis != null) {
            int count = xAxis.maxLabelCount;
            if (7 <= count) {
                count = 7;
            }
            int minCount = xAxis.minLabelCount;
            if (count < minCount) {
                count = minCount;
            }
            xAxis.labelCount = count;
        }
        if (xAxis != null) {
            xAxis.drawGridLines = false;
            xAxis.drawLabels = true;
            xAxis.drawAxisLine = false;
        }
        // The left axis sets the vertical scale but draws no labels, line or grid.
        YAxis axisLeft = resultFragment.getBinding().accuracyChart.getAxisLeft();
        if (axisLeft != null) {
            // ResourceDownloader is installed as the value formatter of the left axis.
            axisLeft.valueFormatter = new ResourceDownloader();
        }
        if (axisLeft != null) {
            axisLeft.startAtZero();
        }
        if (axisLeft != null) {
            // Fixes the top at 100, so bar heights (0 to 99 after scaling) are shown against a
            // constant scale instead of the data's own maximum; axisRange is recomputed by hand
            // from the minimum.
            axisLeft.customAxisMax = true;
            axisLeft.axisMaximum = 100.0f;
            axisLeft.axisRange = Math.abs(100.0f - axisLeft.axisMinimum);
        }
        if (axisLeft != null) {
            axisLeft.drawGridLines = false;
            axisLeft.drawLabels = false;
            axisLeft.drawAxisLine = false;
        }
        // The right axis is turned off and stripped of grid, labels and line, leaving only the
        // left axis for scaling.
        YAxis axisRight = resultFragment.getBinding().accuracyChart.getAxisRight();
        if (axisRight != null) {
            axisRight.enabled = false;
        }
        if (axisRight != null) {
            axisRight.startAtZero();
        }
        if (axisRight != null) {
            axisRight.drawGridLines = false;
            axisRight.drawLabels = false;
            axisRight.drawAxisLine = false;
        }
        // The legend is set up in full but then disabled, so none of these settings show while
        // enabled stays false.
        Legend legend = resultFragment.getBinding().accuracyChart.getLegend();
        if (legend != null) {
            legend.verticalAlignment = 3;
        }
        if (legend != null) {
            legend.horizontalAlignment = 1;
        }
        if (legend != null) {
            legend.orientation = 1;
        }
        if (legend != null) {
            legend.enabled = false;
        }
        if (legend != null) {
            legend.form = 4;
        }
        if (legend != null) {
            legend.formSize = 9.0f;
        }
        if (legend != null) {
            legend.setTextSize(11.0f);
        }
        if (legend != null) {
            legend.entrySpace = 4.0f;
        }
        if (legend != null) {
            legend.drawInside = false;
        }
        // Setting both the minimum and the maximum to 3 keeps exactly three x-units in view, so
        // the chart scrolls sideways instead of squeezing every test in.
        resultFragment.getBinding().accuracyChart.setVisibleXRangeMaximum(3.0f);
        resultFragment.getBinding().accuracyChart.setVisibleXRangeMinimum(3.0f);
        Description description = resultFragment.getBinding().accuracyChart.getDescription();
        if (description != null) {
            description.enabled = false;
        }
        resultFragment.getBinding().accuracyChart.setDrawGridBackground(false);
        resultFragment.getBinding().accuracyChart.setDrawBarShadow(false);
        resultFragment.getBinding().accuracyChart.setDrawBorders(false);
        resultFragment.getBinding().accuracyChart.setPinchZoom(false);
        resultFragment.getBinding().accuracyChart.setAutoScaleMinMaxEnabled(false);
        resultFragment.getBinding().accuracyChart.setScaleEnabled(false);
        // Scrolls to the selected test, highlights it and centres on it. With selectedIndex -1 the
        // view moves to the left edge and no entry at that index exists to highlight.
        resultFragment.getBinding().accuracyChart.moveViewToX(resultFragment.selectedIndex);
        resultFragment.getBinding().accuracyChart.highlightValue(resultFragment.selectedIndex);
        resultFragment.getBinding().accuracyChart.centerViewTo(resultFragment.selectedIndex);
        resultFragment.getBinding().accuracyChart.setDrawMarkers(true);
        // The marker is built from the raw accuracy scores, not the scaled bar heights.
        resultFragment.getBinding().accuracyChart.setMarker(new ContentMarkerView(resultFragment.requireContext(), accuracyScores));
        // notifyDataSetChanged and invalidate run after all settings so the chart recomputes its
        // bounds and redraws once with the final configuration.
        resultFragment.getBinding().accuracyChart.notifyDataSetChanged();
        resultFragment.getBinding().accuracyChart.invalidate();
        // The speed chart reuses the same label list as the accuracy chart, so both share their
        // x-axis dates.
        ArrayList speedLabels = resultFragment.items;
        TextView speedText = resultFragment.getBinding().speedScoreText;
        if (speedText != null) {
            speedText.setText(resultFragment.subtitleText);
        }
        ArrayList speedEntries = new ArrayList();
        ArrayList speedColors = new ArrayList();
        // Speed levels: 0 to 318 times 0.104 rounded up (0 to 34), 319 to 472 times 0.14 floored
        // (44 to 66), then up to 1260 times 0.08 floored (37 to 100). Values from 437 to 472 pass
        // the second test first, so the third band only takes 473 to 1260. For example 300 gives
        // 32, 400 gives 56 and 900 gives 72.
        int speedCount = speedScores.size();
        for (int i = 0; i < speedCount; i++) {
            double value = (float) ((Number) speedScores.get(i)).doubleValue();
            double ceil = 0.0d <= value && value <= 318.0d ? Math.ceil(((float) ((Number) speedScores.get(i)).doubleValue()) * 0.104d) : 319.0d <= value && value <= 472.0d ? Math.floor(((float) ((Number) speedScores.get(i)).doubleValue()) * 0.14d) : 437.0d <= value && value <= 1260.0d ? Math.floor(((float) ((Number) speedScores.get(i)).doubleValue()) * 0.08d) : 0.0d;
            // Colours run the other way from accuracy: levels 67 to 100 get the low colour, 34 to
            // 66 medium, 1 to 33 high, and level 0 low. Every level these bands produce is a whole
            // number from 0 to 100, so each speed adds one colour.
            if (67.0d <= ceil && ceil <= 100.0d) {
                Context context = resultFragment.requireContext();
                speedColors.add(Integer.valueOf(ContextCompat.getColor(context, R.color.bar_low)));
            } else {
                if (34.0d <= ceil && ceil <= 66.0d) {
                    Context context = resultFragment.requireContext();
                    speedColors.add(Integer.valueOf(ContextCompat.getColor(context, R.color.bar_med)));
                } else {
                    if (0.1d <= ceil && ceil <= 33.0d) {
                        Context context = resultFragment.requireContext();
                        speedColors.add(Integer.valueOf(ContextCompat.getColor(context, R.color.bar_hig)));
                    } else {
                        if (ceil == 0.0d) {
                            Context context = resultFragment.requireContext();
                            speedColors.add(Integer.valueOf(ContextCompat.getColor(context, R.color.bar_low)));
                        }
                    }
                }
            }
        }
        int speedEntryCount = speedScores.size();
        for (int i = 0; i < speedEntryCount; i++) {
            double value = (float) ((Number) speedScores.get(i)).doubleValue();
            // Same level calculation as the colour loop, repeated so that the icon chosen here
            // agrees with that colour.
            double level = 0.0d <= value && value <= 318.0d ? Math.ceil(((float) ((Number) speedScores.get(i)).doubleValue()) * 0.104d) : 319.0d <= value && value <= 472.0d ? Math.floor(((float) ((Number) speedScores.get(i)).doubleValue()) * 0.14d) : 437.0d <= value && value <= 1260.0d ? Math.floor(((float) ((Number) speedScores.get(i)).doubleValue()) * 0.08d) : 0.0d;
            // Faster results give taller bars
            float barValue = 0.0f;
            // A speed of 0 keeps a bar height of 0; any other speed gets 1 minus speed/1260, so
            // faster tests draw taller bars. For example 300 gives about 0.762 and 900 about
            // 0.286.
            if (((float) ((Number) speedScores.get(i)).doubleValue()) != 0.0f) {
                barValue = 1 - (((float) ((Number) speedScores.get(i)).doubleValue()) / 1260);
            }
            // Speeds are whole seconds scaled to milliseconds for the AppUtils formatters; 125
            // becomes 125000, and the two formatted parts are joined with a colon to form the
            // label carried by the bar.
            long millisPerSecond = 1000;
            String label = AppUtils.formatMinutes(((long) ((Number) speedScores.get(i)).doubleValue()) * millisPerSecond, true) + ':' + AppUtils.formatSeconds(((long) ((Number) speedScores.get(i)).doubleValue()) * millisPerSecond, true);
            // Icons follow the colour bands: levels 67 to 100 red, 34 to 66 yellow, 1 to 33 green,
            // and level 0 red. For example a speed of 300 (level 32) gets green and 900 (level 72)
            // gets red.
            if (67.0d <= level && level <= 100.0d) {
                Context context = resultFragment.requireContext();
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_bar_icon_red);
                speedEntries.add(new BarEntry(i, barValue, drawable, label));
            } else {
                if (34.0d <= level && level <= 66.0d) {
                    Context context = resultFragment.requireContext();
                    Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_bar_icon_yellow);
                    speedEntries.add(new BarEntry(i, barValue, drawable, label));
                } else {
                    if (1.0d <= level && level <= 33.0d) {
                        Context context = resultFragment.requireContext();
                        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_bar_icon_green);
                        speedEntries.add(new BarEntry(i, barValue, drawable, label));
                    } else {
                        if (0.0d <= level && level <= 0.09d) {
                            Context context = resultFragment.requireContext();
                            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_bar_icon_red);
                            speedEntries.add(new BarEntry(i, barValue, drawable, label));
                        }
                    }
                }
            }
        }
        // Built like the accuracy data set: values hidden, icons drawn, colours matched to bars by
        // position.
        BarDataSet speedDataSet = new BarDataSet(speedEntries);
        speedDataSet.drawValues = false;
        speedDataSet.drawIcons = true;
        speedDataSet.colors = speedColors;
        BarDataSet[] speedDataSets = {speedDataSet};
        BarData speedData = new BarData(speedDataSets);
        // Same narrow bar width as the accuracy chart, so the two charts line up visually.
        speedData.barWidth = 0.03f;
        resultFragment.getBinding().speedChart.setData(speedData);
        XAxis speedXAxis = resultFragment.getBinding().speedChart.getXAxis();
        DateAxisFormatter speedAxisFormatter = new DateAxisFormatter(speedLabels);
        if (speedXAxis != null) {
            speedXAxis.valueFormatter = speedAxisFormatter;
        }
        if (speedXAxis != null) {
            speedXAxis.position = 2;
        }
        // Same device-class text sizes and bottom offsets as the accuracy chart.
        if (BaseTestActivity.isTablet) {
            if (BaseTestActivity.isLargeDevice) {
                if (speedXAxis != null) {
                    speedXAxis.setTextSize(12.0f);
                }
                resultFragment.getBinding().speedChart.setExtraBottomOffset(4.0f);
            } else {
                if (speedXAxis != null) {
                    speedXAxis.setTextSize(11.0f);
                }
                resultFragment.getBinding().speedChart.setExtraBottomOffset(3.0f);
            }
        } else {
            resultFragment.getBinding().speedChart.setExtraBottomOffset(4.0f);
            if (speedXAxis != null) {
                speedXAxis.setTextSize(10.0f);
            }
        }
        if (speedXAxis != null) {
            speedXAxis.granularity = 1.0f;
            speedXAxis.granularityEnabled = true;
        }
        // Same label-count cap as the accuracy x-axis.
        if (speedXAxis != null) {
            int count = speedXAxis.maxLabelCount;
            if (7 <= count) {
                count = 7;
            }
            int minCount = speedXAxis.minLabelCount;
            if (count < minCount) {
                count = minCount;
            }
            speedXAxis.labelCount = count;
        }
        if (speedXAxis != null) {
            speedXAxis.drawGridLines = false;
            speedXAxis.drawLabels = true;
            speedXAxis.drawAxisLine = false;
        }
        YAxis chart2AxisLeft = resultFragment.getBinding().speedChart.getAxisLeft();
        if (chart2AxisLeft != null) {
            chart2AxisLeft.valueFormatter = new ResourceDownloader();
        }
        if (chart2AxisLeft != null) {
            chart2AxisLeft.startAtZero();
        }
        // The top is fixed at 1.0 because speed bar heights from 1 minus speed/1260 fall between 0
        // and 1 for speeds up to 1260.
        if (chart2AxisLeft != null) {
            chart2AxisLeft.customAxisMax = true;
            chart2AxisLeft.axisMaximum = 1.0f;
            chart2AxisLeft.axisRange = Math.abs(1.0f - chart2AxisLeft.axisMinimum);
        }
        if (chart2AxisLeft != null) {
            chart2AxisLeft.drawGridLines = false;
            chart2AxisLeft.drawLabels = false;
            chart2AxisLeft.drawAxisLine = false;
        }
        // As on the accuracy chart, the right axis is disabled so only the left axis scales the
        // bars.
        YAxis chart2AxisRight = resultFragment.getBinding().speedChart.getAxisRight();
        if (chart2AxisRight != null) {
            chart2AxisRight.enabled = false;
        }
        if (chart2AxisRight != null) {
            chart2AxisRight.startAtZero();
        }
        if (chart2AxisRight != null) {
            chart2AxisRight.drawGridLines = false;
            chart2AxisRight.drawLabels = false;
            chart2AxisRight.drawAxisLine = false;
        }
        // Legend configured the same way as the accuracy chart's and likewise left disabled.
        Legend chart2Legend = resultFragment.getBinding().speedChart.getLegend();
        if (chart2Legend != null) {
            chart2Legend.verticalAlignment = 3;
        }
        if (chart2Legend != null) {
            chart2Legend.horizontalAlignment = 1;
        }
        if (chart2Legend != null) {
            chart2Legend.orientation = 1;
        }
        if (chart2Legend != null) {
            chart2Legend.enabled = false;
        }
        if (chart2Legend != null) {
            chart2Legend.form = 4;
        }
        if (chart2Legend != null) {
            chart2Legend.formSize = 9.0f;
        }
        if (chart2Legend != null) {
            chart2Legend.setTextSize(11.0f);
        }
        if (chart2Legend != null) {
            chart2Legend.entrySpace = 4.0f;
        }
        if (chart2Legend != null) {
            chart2Legend.drawInside = false;
        }
        // Three visible x-units, matching the accuracy chart so both scroll through tests at the
        // same pace.
        resultFragment.getBinding().speedChart.setVisibleXRangeMaximum(3.0f);
        resultFragment.getBinding().speedChart.setVisibleXRangeMinimum(3.0f);
        Description chart2Description = resultFragment.getBinding().speedChart.getDescription();
        if (chart2Description != null) {
            chart2Description.enabled = false;
        }
        resultFragment.getBinding().speedChart.setDrawGridBackground(false);
        resultFragment.getBinding().speedChart.setDrawBarShadow(false);
        resultFragment.getBinding().speedChart.setDrawBorders(false);
        resultFragment.getBinding().speedChart.setPinchZoom(false);
        resultFragment.getBinding().speedChart.setDrawMarkers(true);
        // The marker gets the raw speed values rather than the computed bar heights.
        resultFragment.getBinding().speedChart.setMarker(new ContentMarkerView(resultFragment.requireContext(), speedScores));
        resultFragment.getBinding().speedChart.setAutoScaleMinMaxEnabled(false);
        resultFragment.getBinding().speedChart.setScaleEnabled(false);
        // Scrolled, highlighted and centred on the same selectedIndex as the accuracy chart, so
        // both show the same test.
        resultFragment.getBinding().speedChart.moveViewToX(resultFragment.selectedIndex);
        resultFragment.getBinding().speedChart.highlightValue(resultFragment.selectedIndex);
        resultFragment.getBinding().speedChart.centerViewTo(resultFragment.selectedIndex);
        // Final refresh after every setting, as for the accuracy chart.
        resultFragment.getBinding().speedChart.notifyDataSetChanged();
        resultFragment.getBinding().speedChart.invalidate();
        accuracyScores.size();
        Logger.e();
    }

    /**
     * Receives each emission and forwards it to the handler that kind selects. Every handler
     * except kind 0 expects a Resource, and its LOADING branch only logs, since progress is shown
     * elsewhere. A status outside SUCCESS, LOADING and ERROR is ignored.
     */
    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // Tracking coroutines are launched in GlobalScope, so they keep running after the fragment
        // is gone.
        kotlinx.coroutines.GlobalScope appScope = kotlinx.coroutines.GlobalScope.INSTANCE;
        Fragment fragment = this.fragment;
        // Stays null unless the token handler finds user data in a 200 response.
        Integer tokenUserId = null;
        switch (this.kind) {
            case 0:
                renderResults(obj);
                return;
            // Forgot-password result: a 200 shows the sent-link message in place of the form, and
            // any other outcome shows an error dialog and may launch tracking.
            case 1: {
                ForgotPasswordFragment forgotPasswordFragment = (ForgotPasswordFragment) fragment;
                // The emission must be a Resource; it is not null-checked, so a null emission
                // fails at getStatus.
                Resource resource = (Resource) obj;
                Intrinsics.checkNotNullParameter(forgotPasswordFragment, "this$0");
                Status status = resource.getStatus();
                switch (status) {
                    case SUCCESS: {
                        PasswordResetMailResponse response = (PasswordResetMailResponse) resource.getData();
                        // Success needs both a non-null payload and response code 200; a missing
                        // payload is handled as a failure in the else branch.
                        if (response != null && response.getResponseCode() == 200) {
                            // Records that the reset link went out, for the fragment's own later
                            // logic.
                            forgotPasswordFragment.linkSent = true;
                            // Visibility 4 (INVISIBLE) hides the input and button but keeps their
                            // layout space; 0 (VISIBLE) then shows the message in that area.
                            forgotPasswordFragment.getBinding().inputContainer.setVisibility(4);
                            forgotPasswordFragment.getBinding().submitButton.setVisibility(4);
                            View messageView = forgotPasswordFragment.getBinding().messageText;
                            if (messageView != null) {
                                messageView.setVisibility(0);
                            }
                            TextView messageText = forgotPasswordFragment.getBinding().messageText;
                            if (messageText != null) {
                                ForgotPasswordViewModel viewModel = forgotPasswordFragment.viewModel;
                                if (viewModel == null) {
                                    // viewModel acts as a Kotlin lateinit property: reading it
                                    // before the fragment assigns it throws
                                    // UninitializedPropertyAccessException.
                                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                    throw null;
                                }
                                messageText.setText(viewModel.labels.getMsg_link_send_successfully());
                            }
                        } else {
                            // Code and message are read from the payload, each null when the
                            // payload is null, and passed to the tracking coroutine.
                            PasswordResetMailResponse codeResponse = (PasswordResetMailResponse) resource.getData();
                            Integer code = codeResponse != null ? Integer.valueOf(codeResponse.getResponseCode()) : null;
                            PasswordResetMailResponse messageResponse = (PasswordResetMailResponse) resource.getData();
                            String errorMessage = messageResponse != null ? messageResponse.getErrorMessage() : null;
                            String userEmail = Session.userEmail;
                            // Tracking only runs when GlobalFlags.enabled is set; it gets the
                            // session email, the endpoint path, the code, the message, an empty
                            // string and null.
                            if (GlobalFlags.enabled) {
                                BuildersKt.launch(appScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SaveAppTrackCoroutine(userEmail, "/api/v7/Account/SendResetPasswordLink", code, errorMessage, "", null));
                            }
                            // The error dialog appears only when the payload carries a non-null
                            // error message; otherwise the failure is only tracked.
                            PasswordResetMailResponse errorResponse = (PasswordResetMailResponse) resource.getData();
                            if (errorResponse != null) {
                                String responseError = errorResponse.getErrorMessage();
                                if (responseError != null) {
                                    ForgotPasswordViewModel viewModel = forgotPasswordFragment.viewModel;
                                    if (viewModel == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                        throw null;
                                    }
                                    forgotPasswordFragment.showMessage(responseError, viewModel.labels.getButtonOk());
                                }
                            }
                        }
                        // Progress is hidden after both the success and the failure branch, so
                        // every SUCCESS emission clears it.
                        forgotPasswordFragment.showProgress(false);
                        return;
                    }
                    case LOADING: {
                        Logger.e();
                        return;
                    }
                    // A transport or server error: progress is hidden first so the dialog is not
                    // shown over a spinner.
                    case ERROR: {
                        forgotPasswordFragment.showProgress(false);
                        // No message is shown when the common response or its error message is
                        // null; tracking below still runs.
                        CommonResponse commonResponse = resource.getCommonResponse();
                        if (commonResponse != null) {
                            String errorMessage = commonResponse.getErrorMessage();
                            if (errorMessage != null) {
                                // The "-1010" code swaps the server text for the localised offline
                                // label from the view model.
                                if (ErrorCodeUtils.hasErrorCode(resource, "-1010")) {
                                    ForgotPasswordViewModel viewModel = forgotPasswordFragment.viewModel;
                                    if (viewModel == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                        throw null;
                                    }
                                    String msgUserOffline = viewModel.labels.getMsgUserOffline();
                                    viewModel = forgotPasswordFragment.viewModel;
                                    if (viewModel == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                        throw null;
                                    }
                                    forgotPasswordFragment.showMessage(msgUserOffline, viewModel.labels.getButtonOk());
                                } else {
                                    ForgotPasswordViewModel viewModel = forgotPasswordFragment.viewModel;
                                    if (viewModel == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                        throw null;
                                    }
                                    forgotPasswordFragment.showMessage(errorMessage, viewModel.labels.getButtonOk());
                                }
                            }
                        }
                        CommonResponse codeResponse = resource.getCommonResponse();
                        String responseCode;
                        // The response code arrives as a string and is parsed; null stays null,
                        // while a non-numeric code makes parseInt throw NumberFormatException
                        // here.
                        Integer code = (codeResponse == null || (responseCode = codeResponse.getResponseCode()) == null) ? null : Integer.valueOf(Integer.parseInt(responseCode));
                        CommonResponse messageResponse = resource.getCommonResponse();
                        String errorMessage = messageResponse != null ? messageResponse.getErrorMessage() : null;
                        String userEmail = Session.userEmail;
                        // Tracked with the same endpoint path as the SUCCESS branch, so both kinds
                        // of failure share one path.
                        if (GlobalFlags.enabled) {
                            BuildersKt.launch(appScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SaveAppTrackCoroutine(userEmail, "/api/v7/Account/SendResetPasswordLink", code, errorMessage, "", null));
                        }
                        Logger.e();
                        return;
                    }
                    default:
                        return;
                }
            }
            // Patient-history result: on a 200 the list is shown and refreshed; otherwise the
            // empty view is shown with an optional error message. This handler launches no
            // tracking.
            case 2: {
                PatientTestHistoryFragment historyFragment = (PatientTestHistoryFragment) fragment;
                Resource resource = (Resource) obj;
                Intrinsics.checkNotNullParameter(historyFragment, "this$0");
                Status status = resource.getStatus();
                switch (status) {
                    case SUCCESS: {
                        PatientDetailsResponse patientDetailsResponse = (PatientDetailsResponse) resource.getData();
                        // Only a non-null payload with code 200 counts as success; everything else
                        // falls through to the empty-view path below.
                        if (patientDetailsResponse != null && patientDetailsResponse.getResponseCode() == 200) {
                            // Visibility 0 shows the list and 8 (GONE) removes the empty view from
                            // the layout.
                            historyFragment.getBinding().historyList.setVisibility(0);
                            historyFragment.getBinding().emptyView.setVisibility(8);
                            LandingListAdapter landingListAdapter = historyFragment.adapter;
                            if (landingListAdapter != null) {
                                // The adapter may not exist yet; then the new patient data is
                                // dropped for this emission.
                                landingListAdapter.updateItems(((PatientDetailsResponse) resource.getData()).getPatientData());
                            }
                            // The loading dialog is dismissed on every SUCCESS and ERROR path,
                            // whether or not data arrived.
                            Dialog dialog = historyFragment.loadingDialog;
                            if (dialog != null) {
                                dialog.dismiss();
                                return;
                            }
                            return;
                        }
                        // Failed success: list made INVISIBLE (4) and the empty view shown, before
                        // the dialog is dismissed.
                        historyFragment.getBinding().historyList.setVisibility(4);
                        historyFragment.getBinding().emptyView.setVisibility(0);
                        Dialog dialog = historyFragment.loadingDialog;
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        // A message is shown only when the payload and its error message are both
                        // present.
                        PatientDetailsResponse errorResponse = (PatientDetailsResponse) resource.getData();
                        if (errorResponse != null) {
                            String errorMessage = errorResponse.getErrorMessage();
                            if (errorMessage != null) {
                                historyFragment.showMessage(errorMessage);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    case LOADING: {
                        Logger.e();
                        return;
                    }
                    // On ERROR the empty view is shown but the list's visibility is left as it
                    // was.
                    case ERROR: {
                        historyFragment.getBinding().emptyView.setVisibility(0);
                        Dialog dialog = historyFragment.loadingDialog;
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        CommonResponse commonResponse = resource.getCommonResponse();
                        if (commonResponse != null) {
                            String errorMessage = commonResponse.getErrorMessage();
                            if (errorMessage != null) {
                                // The "-1010" code shows the offline label; any other code shows
                                // the server's message as is.
                                if (ErrorCodeUtils.hasErrorCode(resource, "-1010")) {
                                    PatientHistoryViewModel patientHistoryViewModel = historyFragment.viewModel;
                                    if (patientHistoryViewModel == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                        throw null;
                                    }
                                    historyFragment.showMessage(patientHistoryViewModel.labels.getMsgUserOffline());
                                } else {
                                    historyFragment.showMessage(errorMessage);
                                }
                            }
                        }
                        Logger.e();
                        return;
                    }
                    default:
                        return;
                }
            }
            // Reset-password result: a 200 confirms the change in a dialog, and any failure shows
            // an error and may launch tracking under the reset endpoint.
            case 3: {
                ResetPasswordFragment resetFragment = (ResetPasswordFragment) fragment;
                Resource resource = (Resource) obj;
                Intrinsics.checkNotNullParameter(resetFragment, "this$0");
                String.valueOf(resource);
                Logger.e();
                Status status = resource.getStatus();
                switch (status) {
                    case SUCCESS: {
                        PasswordResetMailResponse response = (PasswordResetMailResponse) resource.getData();
                        if (response != null && response.getResponseCode() == 200) {
                            // Marks the password as changed before the confirmation dialog opens.
                            resetFragment.passwordChanged = true;
                            ResetPasswordViewModel viewModel = resetFragment.viewModel;
                            if (viewModel == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                throw null;
                            }
                            String msg_password_change = viewModel.labels.getMsg_password_change();
                            viewModel = resetFragment.viewModel;
                            if (viewModel == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                throw null;
                            }
                            resetFragment.showMessage(msg_password_change, viewModel.labels.getButtonOk());
                        } else {
                            // Same failure handling as the forgot-password success branch, but
                            // tracked under the reset-password path.
                            PasswordResetMailResponse codeResponse = (PasswordResetMailResponse) resource.getData();
                            Integer code = codeResponse != null ? Integer.valueOf(codeResponse.getResponseCode()) : null;
                            PasswordResetMailResponse messageResponse = (PasswordResetMailResponse) resource.getData();
                            String errorMessage = messageResponse != null ? messageResponse.getErrorMessage() : null;
                            String userEmail = Session.userEmail;
                            if (GlobalFlags.enabled) {
                                BuildersKt.launch(appScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SaveAppTrackCoroutine(userEmail, "/api/v7/Account/ResetPassword", code, errorMessage, "", null));
                            }
                            PasswordResetMailResponse errorResponse = (PasswordResetMailResponse) resource.getData();
                            if (errorResponse != null) {
                                String responseError = errorResponse.getErrorMessage();
                                if (responseError != null) {
                                    ResetPasswordViewModel viewModel = resetFragment.viewModel;
                                    if (viewModel == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                        throw null;
                                    }
                                    resetFragment.showMessage(responseError, viewModel.labels.getButtonOk());
                                }
                            }
                        }
                        // Progress is hidden after either branch of SUCCESS.
                        resetFragment.showProgress(false);
                        return;
                    }
                    case LOADING:
                        Logger.e();
                        return;
                    // Mirrors the forgot-password ERROR branch: offline label for "-1010", the
                    // server message otherwise, then tracking with the parsed code.
                    case ERROR: {
                        resetFragment.showProgress(false);
                        CommonResponse commonResponse = resource.getCommonResponse();
                        if (commonResponse != null) {
                            String errorMessage = commonResponse.getErrorMessage();
                            if (errorMessage != null) {
                                if (ErrorCodeUtils.hasErrorCode(resource, "-1010")) {
                                    ResetPasswordViewModel viewModel = resetFragment.viewModel;
                                    if (viewModel == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                        throw null;
                                    }
                                    String msgUserOffline = viewModel.labels.getMsgUserOffline();
                                    viewModel = resetFragment.viewModel;
                                    if (viewModel == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                        throw null;
                                    }
                                    resetFragment.showMessage(msgUserOffline, viewModel.labels.getButtonOk());
                                } else {
                                    ResetPasswordViewModel viewModel = resetFragment.viewModel;
                                    if (viewModel == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                        throw null;
                                    }
                                    resetFragment.showMessage(errorMessage, viewModel.labels.getButtonOk());
                                }
                            }
                        }
                        CommonResponse codeResponse = resource.getCommonResponse();
                        String responseCode;
                        // A null code stays null; a non-numeric code makes parseInt throw before
                        // tracking runs.
                        Integer code = (codeResponse == null || (responseCode = codeResponse.getResponseCode()) == null) ? null : Integer.valueOf(Integer.parseInt(responseCode));
                        CommonResponse messageResponse = resource.getCommonResponse();
                        String errorMessage = messageResponse != null ? messageResponse.getErrorMessage() : null;
                        String userEmail = Session.userEmail;
                        if (GlobalFlags.enabled) {
                            BuildersKt.launch(appScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SaveAppTrackCoroutine(userEmail, "/api/v7/Account/ResetPassword", code, errorMessage, "", null));
                        }
                        Logger.e();
                        return;
                    }
                    default:
                        return;
                }
            }
            // Sign-up result: a 200 opens the registration dialog; any other outcome shows an
            // error message and may launch tracking under the sign-up path.
            case 4: {
                SignUpFragment signUpFragment = (SignUpFragment) fragment;
                Resource resource = (Resource) obj;
                Intrinsics.checkNotNullParameter(signUpFragment, "this$0");
                Status status = resource.getStatus();
                switch (status) {
                    case SUCCESS: {
                        SignUpResponse signUpResponse = (SignUpResponse) resource.getData();
                        // Success needs a non-null payload with code 200.
                        if (signUpResponse != null && signUpResponse.getResponseCode() == 200) {
                            SignUpResponse data = (SignUpResponse) resource.getData();
                            FragmentActivity activity = signUpFragment.requireActivity();
                            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                            SignUpViewModel viewModel = signUpFragment.viewModel;
                            if (viewModel == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                throw null;
                            }
                            String msg_registration_title = viewModel.labels.getMsg_registration_title();
                            viewModel = signUpFragment.viewModel;
                            if (viewModel == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                throw null;
                            }
                            String buttonOk = viewModel.labels.getButtonOk();
                            viewModel = signUpFragment.viewModel;
                            if (viewModel == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                throw null;
                            }
                            String buttonNo = viewModel.labels.getButtonNo();
                            // The dialog's button callbacks are a NavigationCallbacks bound to
                            // this fragment with kind 3.
                            NavigationCallbacks navigationCallbacks = new NavigationCallbacks(signUpFragment, 3);
                            viewModel = signUpFragment.viewModel;
                            if (viewModel == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                throw null;
                            }
                            // All dialog texts come from the view model's labels, each read
                            // through a lateinit check; the returned dialog is kept in infoDialog
                            // on the fragment.
                            signUpFragment.infoDialog = AppUtils.showAlertDialog(activity, msg_registration_title, buttonOk, buttonNo, false, null, navigationCallbacks, viewModel.labels.getMsg_registration_description());
                        } else {
                            // Failure path: code and message are taken from the payload, tracked,
                            // then the message is shown if present.
                            SignUpResponse codeResponse = (SignUpResponse) resource.getData();
                            Integer code = codeResponse != null ? Integer.valueOf(codeResponse.getResponseCode()) : null;
                            SignUpResponse messageResponse = (SignUpResponse) resource.getData();
                            String errorMessage = messageResponse != null ? messageResponse.getErrorMessage() : null;
                            String userEmail = Session.userEmail;
                            if (GlobalFlags.enabled) {
                                BuildersKt.launch(appScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SaveAppTrackCoroutine(userEmail, "api/v7/Account/SignUp", code, errorMessage, "", null));
                            }
                            SignUpResponse errorResponse = (SignUpResponse) resource.getData();
                            if (errorResponse != null) {
                                String responseError = errorResponse.getErrorMessage();
                                if (responseError != null) {
                                    // Unlike the password screens, sign-up shows the message
                                    // without an OK-button label.
                                    signUpFragment.showMessage(responseError);
                                }
                            }
                        }
                        signUpFragment.showProgress(false);
                        return;
                    }
                    case LOADING: {
                        Logger.e();
                        return;
                    }
                    case ERROR: {
                        // Progress is hidden before any message, as in the other ERROR handlers.
                        signUpFragment.showProgress(false);
                        CommonResponse commonResponse = resource.getCommonResponse();
                        if (commonResponse != null) {
                            String errorMessage = commonResponse.getErrorMessage();
                            if (errorMessage != null) {
                                if (ErrorCodeUtils.hasErrorCode(resource, "-1010")) {
                                    SignUpViewModel viewModel = signUpFragment.viewModel;
                                    if (viewModel == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                        throw null;
                                    }
                                    signUpFragment.showMessage(viewModel.labels.getMsgUserOffline());
                                } else {
                                    signUpFragment.showMessage(errorMessage);
                                }
                            }
                        }
                        CommonResponse codeResponse = resource.getCommonResponse();
                        String responseCode;
                        // Parsed like the other handlers: null stays null, a non-numeric string
                        // throws.
                        Integer code = (codeResponse == null || (responseCode = codeResponse.getResponseCode()) == null) ? null : Integer.valueOf(Integer.parseInt(responseCode));
                        CommonResponse messageResponse = resource.getCommonResponse();
                        String errorMessage = messageResponse != null ? messageResponse.getErrorMessage() : null;
                        String userEmail = Session.userEmail;
                        if (GlobalFlags.enabled) {
                            BuildersKt.launch(appScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SaveAppTrackCoroutine(userEmail, "api/v7/Account/SignUp", code, errorMessage, "", null));
                        }
                        // The error message is read again here and the result is discarded; only
                        // the log call follows.
                        CommonResponse logResponse = resource.getCommonResponse();
                        if (logResponse != null) {
                            logResponse.getErrorMessage();
                        }
                        Logger.e();
                        return;
                    }
                    default:
                        return;
                }
            }
            // Any kind other than 0 to 4 is treated as token validation, so an unknown kind still
            // needs a TokenValidateFragment.
            default: {
                TokenValidateFragment tokenFragment = (TokenValidateFragment) fragment;
                Resource resource = (Resource) obj;
                Intrinsics.checkNotNullParameter(tokenFragment, "this$0");
                Objects.toString(resource);
                Logger.e();
                Status status = resource.getStatus();
                switch (status) {
                    case SUCCESS: {
                        DeepLinkTestValidationResponse deepLinkTestValidationResponse = (DeepLinkTestValidationResponse) resource.getData();
                        Integer responseCode = deepLinkTestValidationResponse != null ? deepLinkTestValidationResponse.getResponseCode() : null;
                        // The code is an Integer here, so it is compared only after a null check;
                        // 200 continues into the test, 205 and 206 show fixed labels, and anything
                        // else shows the server message.
                        if (responseCode != null && responseCode.intValue() == 200) {
                            DeepLinkTestValidationData data = ((DeepLinkTestValidationResponse) resource.getData()).getData();
                            // Missing validation data leaves instituteTestId at 0, isShowResult false
                            // and tokenUserId null.
                            AppUtils.instituteTestId = data != null ? data.getTestId() : 0;
                            // Each field re-reads getData, so the payload is looked up again every
                            // time but stays the same object within this emission.
                            DeepLinkTestValidationData resultData = ((DeepLinkTestValidationResponse) resource.getData()).getData();
                            AppUtils.isShowResult = resultData != null ? resultData.isShowResult() : false;
                            DeepLinkTestValidationData userData = ((DeepLinkTestValidationResponse) resource.getData()).getData();
                            if (userData != null) {
                                tokenUserId = Integer.valueOf(userData.getUserId());
                            }
                            // AppUtils.tokenUserId receives the token's user id here, or null when
                            // there is no data.
                            AppUtils.tokenUserId = tokenUserId;
                            // A missing institute name falls back to a fixed literal so
                            // AppUtils.instituteName is never set to null here.
                            DeepLinkTestValidationData instituteData = ((DeepLinkTestValidationResponse) resource.getData()).getData();
                            String instituteName = instituteData != null ? instituteData.getInstituteName() : null;
                            if (instituteName == null) {
                                instituteName = "MoCA";
                            }
                            AppUtils.instituteName = instituteName;
                            AppUtils.gson.toJson(((DeepLinkTestValidationResponse) resource.getData()).getData());
                            Logger.e();
                            Logger.e();
                            Logger.e();
                            // Navigation uses the action from the token screen to the introduction
                            // screen; it runs only after all AppUtils fields are set, so the next
                            // screen can read them.
                            androidx.navigation.ActionOnlyNavDirections navAction = new androidx.navigation.ActionOnlyNavDirections(R.id.action_tokenValidateFragment_to_introductionFragment);
                            NavHostFragment.findNavController(tokenFragment).navigate(navAction);
                        } else if (responseCode != null && responseCode.intValue() == 205) {
                            FragmentTokenValidateBinding binding = tokenFragment.getTokenValidateBinding();
                            TokenValidateViewModel tokenValidateViewModel = tokenFragment.viewModel;
                            if (tokenValidateViewModel != null) {
                                binding.messageText.setText(tokenValidateViewModel.labels.getMsg_test_already_taken());
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                throw null;
                            }
                        } else if (responseCode != null && responseCode.intValue() == 206) {
                            FragmentTokenValidateBinding binding = tokenFragment.getTokenValidateBinding();
                            TokenValidateViewModel tokenValidateViewModel = tokenFragment.viewModel;
                            if (tokenValidateViewModel != null) {
                                binding.messageText.setText(tokenValidateViewModel.labels.getMsg_test_date_expire());
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                throw null;
                            }
                        } else {
                            // Any other code shows the server's error message only when payload
                            // and message are both non-null.
                            DeepLinkTestValidationResponse errorResponse = (DeepLinkTestValidationResponse) resource.getData();
                            if (errorResponse != null) {
                                String errorMessage = errorResponse.getErrorMessage();
                                if (errorMessage != null) {
                                    tokenFragment.getTokenValidateBinding().messageText.setText(errorMessage);
                                }
                            }
                        }
                        // Progress is hidden on every SUCCESS path, including the navigating one.
                        tokenFragment.showProgress(false);
                        return;
                    }
                    case LOADING:
                        Logger.e();
                        return;
                    // Token errors are shown in the screen's message text rather than a dialog.
                    case ERROR: {
                        tokenFragment.showProgress(false);
                        CommonResponse commonResponse = resource.getCommonResponse();
                        if (commonResponse != null) {
                            String errorMessage = commonResponse.getErrorMessage();
                            if (errorMessage != null) {
                                // The "-1010" code shows the offline label; otherwise the server
                                // message is placed in the message text.
                                if (ErrorCodeUtils.hasErrorCode(resource, "-1010")) {
                                    FragmentTokenValidateBinding binding = tokenFragment.getTokenValidateBinding();
                                    TokenValidateViewModel tokenValidateViewModel = tokenFragment.viewModel;
                                    if (tokenValidateViewModel == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                        throw null;
                                    }
                                    binding.messageText.setText(tokenValidateViewModel.labels.getMsgUserOffline());
                                } else {
                                    tokenFragment.getTokenValidateBinding().messageText.setText(errorMessage);
                                }
                                // Here the response code is parsed only when an error message
                                // exists. A null code stays null; a non-numeric code throws.
                                Integer code = resource.getCommonResponse().getResponseCode() == null ? null : Integer.valueOf(Integer.parseInt(resource.getCommonResponse().getResponseCode()));
                                String trackedError = resource.getCommonResponse().getErrorMessage();
                                String userEmail = Session.userEmail;
                                // Tracked under the sign-in path with the "Action Login" tag,
                                // unlike the empty tag used by the other handlers.
                                if (GlobalFlags.enabled) {
                                    BuildersKt.launch(appScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SaveAppTrackCoroutine(userEmail, "api/v7/Account/SignIn", code, trackedError, "Action Login", null));
                                }
                            }
                        }
                        // Logged whether or not a message was shown or tracked.
                        Logger.e();
                        return;
                    }
                    default:
                        return;
                }
            }
        }
    }
}
