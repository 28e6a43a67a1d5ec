package app.helpers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.datastore.preferences.protobuf.q1_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.o0_2;

import attributes.AttributeProperty;
import base.JobListener;
import base.ResourceListener;
import base.TimeFormatter;
import caching.Memoizer;
import caching.ValueProvider;
import com.bumptech.glide.c_2;
import com.bumptech.glide.m_2;
import com.alratia.xpresso.global.R;
import com.rajat.pdfviewer.PdfRendererView;
import core.ItemLanguageBinding;
import core.Options;
import dependencies.ComponentConfig;
import dependencies.ComponentFactory;
import dependencies.DependencyContainer;
import dependencies.DependencyEntry;
import dependencies.DependencyKey;
import dependencies.PublisherWrapper;
import events.EventPublisher;
import executors.TaskExecutor;
import inject.Deferred;
import inject.Provider;
import metadata.MetadataStore;
import metadata.ValueRecord;
import pools.ObjectPools;
import properties.FieldProperty;
import providers.NoReturnProperty;
import providers.OptionsProvider;
import registration.RegistrationData;
import registration.RegistrationStatus;
import report.ExecutionConfig;
import report.ExecutionMode;
import report.ExecutionOrientation;
import report.VersionInfo;
import storage.LlHeaderAudioBinding;
import tasks.DeferredTask;
import views.ViewLookup;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds seven untyped slots whose meaning depends on kind. Each constructor sets kind and fills
 * the slots, and every other method casts them back to the types that one constructor stored.
 * Calling a method on a container of another kind fails with a ClassCastException or reads null.
 */
public final class ComponentContainer implements DependencyContainer {

    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
    public Object fifth;
    public Object sixth;
    public Object seventh;
    /**
     * 1 is executors and a pool, 4 is option providers, 5 is a dependency gate, 6 is a scheduling
     * holder, 8 and 9 are builders, 10 and 11 hold views.
     */
    public int kind;

    public ComponentContainer(int i) {
        kind = i;
    }

    public ComponentContainer(RegistrationData builder) {
        kind = 9;
        this.first = builder.identifier;
        this.second = builder.registrationStatus;
        this.third = builder.authToken;
        this.fourth = builder.refreshToken;
        this.fifth = builder.expiresInSecs;
        this.sixth = builder.tokenCreationEpochInSecs;
        this.seventh = builder.errorMessage;
    }

    /**
     * The int is ignored and only separates this signature from the one-argument form.
     */
    public ComponentContainer(ExecutionConfig builder, int dummy) {
        kind = 8;
        this.first = builder.execution;
        this.second = builder.customAttributes;
        this.third = builder.internalKeys;
        this.fourth = builder.background;
        this.fifth = builder.executionOrientation;
        this.sixth = builder.processDetails;
        this.seventh = builder.uiOrientation;
    }

    /**
     * Each provider is read back from a slot filled just above it, so the assignment order must
     * stay. Moving one earlier would cast a null slot into the next provider.
     */
    public ComponentContainer(Options options) {
        kind = 4;
        this.first = this;
        OptionsProvider wrapper = new OptionsProvider(options);
        this.second = wrapper;
        OptionsProvider sourceDep = wrapper;
        ValueProvider optionsProvider = Memoizer.memoize(new NoReturnProperty(sourceDep, 2));
        this.third = optionsProvider;
        ValueProvider sourceDep2 = (ValueProvider) second;
        ValueProvider combinedProvider = Memoizer.memoize(new FieldProperty(8, sourceDep2, (ValueProvider) third));
        this.fourth = combinedProvider;
        ValueProvider sourceDep3 = (ValueProvider) second;
        ValueProvider baseProvider = Memoizer.memoize(new NoReturnProperty(sourceDep3, 0));
        this.fifth = baseProvider;
        ValueProvider attributeProvider = Memoizer.memoize(new AttributeProperty((ValueProvider) fourth, (ValueProvider) fifth, (ValueProvider) second, 16));
        this.sixth = attributeProvider;
        ValueProvider resultProvider = Memoizer.memoize(new NoReturnProperty((ValueProvider) sixth, 1));
        this.seventh = resultProvider;
    }

    /**
     * Every accessor below checks a key against one of these sets before delegating to the factory
     * held in seventh. A key declared twice lands once, because the sets remove duplicates.
     */
    public ComponentContainer(ComponentConfig featureConfig, ComponentFactory factory) {
        kind = 5;
        HashSet hashSet = new HashSet();
        HashSet hashSet2 = new HashSet();
        HashSet hashSet3 = new HashSet();
        HashSet hashSet4 = new HashSet();
        HashSet hashSet5 = new HashSet();
        // Sort each declared dependency into direct, provider, deferred and set variants
        for (DependencyEntry dependencyData : (Set<DependencyEntry>) featureConfig.dependencies) {
            boolean z = dependencyData.type == 0;
            DependencyKey key = dependencyData.key;
            if (z) {
                if (dependencyData.isSet()) {
                    hashSet4.add(key);
                } else {
                    hashSet.add(key);
                }
            } else if (dependencyData.type == 2) {
                hashSet3.add(key);
            } else {
                if (dependencyData.isSet()) {
                    hashSet5.add(key);
                } else {
                    hashSet2.add(key);
                }
            }
        }
        Set publishedEvents = featureConfig.publishedEvents;
        // Declaring published events makes EventPublisher a direct dependency, so getDependency
        // accepts that class.
        if (!publishedEvents.isEmpty()) {
            hashSet.add(DependencyKey.of(EventPublisher.class));
        }
        // The sets are wrapped unmodifiable so the declared dependencies cannot grow after
        // construction.
        this.first = Collections.unmodifiableSet(hashSet);
        this.second = Collections.unmodifiableSet(hashSet2);
        this.third = Collections.unmodifiableSet(hashSet3);
        this.fourth = Collections.unmodifiableSet(hashSet4);
        this.fifth = Collections.unmodifiableSet(hashSet5);
        this.sixth = publishedEvents;
        this.seventh = factory;
    }

    public ComponentContainer(LinearLayout rootView, LinearLayout containerLayout, AppCompatTextView tvConcentration, AppCompatTextView tvDateTime, AppCompatTextView tvMemory, AppCompatTextView tvTime, AppCompatTextView tvTotalScore) {
        kind = 10;
        this.first = rootView;
        this.second = containerLayout;
        this.third = tvConcentration;
        this.fourth = tvDateTime;
        this.fifth = tvMemory;
        this.sixth = tvTime;
        this.seventh = tvTotalScore;
    }

    public ComponentContainer(LinearLayout rootView, FrameLayout frameLayout, Toolbar toolbar, LinearLayout headerLayout, PdfRendererView pdfRendererView, ProgressBar progressBar, TextView titleView) {
        kind = 11;
        this.first = rootView;
        this.second = frameLayout;
        this.fourth = toolbar;
        this.fifth = headerLayout;
        this.sixth = pdfRendererView;
        this.seventh = progressBar;
        this.third = titleView;
    }

    public ComponentContainer(String identifier, LlHeaderAudioBinding storage, ItemLanguageBinding queue) {
        kind = 6;
        this.fourth = new m_2(this, false);
        this.fifth = new m_2(this, true);
        this.sixth = new o0_2(128, 5);
        // The reference starts empty and unmarked.
        this.seventh = new AtomicMarkableReference<>(null, false);
        this.third = identifier;
        this.first = new MetadataStore(storage);
        this.second = queue;
    }

    /**
     * Behaves like the one-argument form, and the int is ignored.
     */
    public ComponentContainer(RegistrationData builder, int dummy) {
        this((RegistrationData) builder);
        kind = 9;
    }

    public ComponentContainer(ExecutionConfig builder) {
        this(builder, 0);
        kind = 8;
    }

    public ComponentContainer(TaskExecutor firstExecutor, TaskExecutor secondExecutor, TaskExecutor thirdExecutor, TaskExecutor fourthExecutor, JobListener jobListener, ResourceListener resourceListener) {
        kind = 1;
        // The pool is created before the executors are stored, and its capacity is 150.
        seventh = ObjectPools.synchronizedPool(150, new c_2(this, 2));
        this.first = firstExecutor;
        this.second = secondExecutor;
        this.third = thirdExecutor;
        this.fourth = fourthExecutor;
        this.fifth = jobListener;
        this.sixth = resourceListener;
    }

    @Override
    public final Provider getProviderForKey(DependencyKey externalDependency) {
        if (((Set) second).contains(externalDependency)) {
            return ((DependencyContainer) seventh).getProviderForKey(externalDependency);
        }
        throw new q1_2(String.format("Attempting to request an undeclared dependency Provider<%s>.", externalDependency));
    }

    public final Deferred getDeferredByClass(Class cls) {
        return getDeferred(DependencyKey.of(cls));
    }

    @Override
    public final Deferred getDeferred(DependencyKey externalDependency) {
        if (((Set) third).contains(externalDependency)) {
            return ((DependencyContainer) seventh).getDeferred(externalDependency);
        }
        throw new q1_2(String.format("Attempting to request an undeclared dependency Deferred<%s>.", externalDependency));
    }

    @Override
    public final Provider getProviderByClass(Class cls) {
        return getProviderForKey(DependencyKey.of(cls));
    }

    @Override
    public final Object getObject(DependencyKey externalDependency) {
        if (((Set) first).contains(externalDependency)) {
            return ((DependencyContainer) seventh).getObject(externalDependency);
        }
        throw new q1_2(String.format("Attempting to request an undeclared dependency %s.", externalDependency));
    }

    @Override
    public final Object getDependency(Class cls) {
        if (((Set) first).contains(DependencyKey.of(cls))) {
            Object dependency = ((DependencyContainer) seventh).getDependency(cls);
            // An event publisher is never handed out directly
            if (cls.equals(EventPublisher.class)) {
                EventPublisher publisher = (EventPublisher) dependency;
                // Each call returns a new wrapper, so two requests never return the same instance.
                return new PublisherWrapper();
            }
            return dependency;
        } else {
            throw new q1_2(String.format("Attempting to request an undeclared dependency %s.", cls));
        }
    }

    @Override
    public final Set getSet(DependencyKey externalDependency) {
        if (((Set) fourth).contains(externalDependency)) {
            return ((DependencyContainer) seventh).getSet(externalDependency);
        }
        throw new q1_2(String.format("Attempting to request an undeclared dependency Set<%s>.", externalDependency));
    }

    @Override
    public final Provider getProvider(DependencyKey key) {
        if (((Set) this.fifth).contains(key)) {
            return ((DependencyContainer) this.seventh).getProvider(key);
        }
        throw new q1_2(String.format("Attempting to request an undeclared dependency Provider<Set<%s>>.", key));
    }

    /**
     * The returned container is kind 10. The row is inflated unattached, so the RecyclerView
     * attaches it itself.
     */
    public static ComponentContainer inflate(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(R.layout.item_test_history, container, false);
        LinearLayout rootView = (LinearLayout) root;
        LinearLayout containerLayout = rootView;
        // i always holds the ID being looked up, so a failure names the first missing view.
        int i = R.id.tvConcentration;
        AppCompatTextView tvConcentration = ((AppCompatTextView) ViewLookup.findChildById(R.id.tvConcentration, root));
        if (tvConcentration != null) {
            i = R.id.tvDateTime;
            AppCompatTextView tvDateTime = ((AppCompatTextView) ViewLookup.findChildById(R.id.tvDateTime, root));
            if (tvDateTime != null) {
                i = R.id.tvMemory;
                AppCompatTextView tvMemory = ((AppCompatTextView) ViewLookup.findChildById(R.id.tvMemory, root));
                if (tvMemory != null) {
                    i = R.id.tvTime;
                    AppCompatTextView tvTime = ((AppCompatTextView) ViewLookup.findChildById(R.id.tvTime, root));
                    if (tvTime != null) {
                        i = R.id.tvTotalScore;
                        AppCompatTextView tvTotalScore = ((AppCompatTextView) ViewLookup.findChildById(R.id.tvTotalScore, root));
                        if (tvTotalScore != null) {
                            return new ComponentContainer(rootView, containerLayout, tvConcentration, tvDateTime, tvMemory, tvTime, tvTotalScore);
                        }
                    }
                }
            }
        }
        String resourceId = root.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceId));
    }

    /**
     * Requires registrationStatus, expiresInSecs and tokenCreationEpochInSecs, while the other
     * fields may be null. All missing names are reported together. With status and expiry unset,
     * the message is "Missing required properties: registrationStatus expiresInSecs".
     */
    public final RegistrationData build() {
        String missingFields = "";
        if (this.second == null) {
            missingFields = " registrationStatus";
        }
        if (this.fifth == null) {
            missingFields = missingFields.concat(" expiresInSecs");
        }
        if (this.sixth == null) {
            missingFields = TimeFormatter.append(missingFields, " tokenCreationEpochInSecs");
        }
        if (missingFields.isEmpty()) {
            return new RegistrationData((String) this.first, (RegistrationStatus) this.second, (String) this.third, (String) fourth, (Long) fifth, (Long) sixth, (String) seventh);
        }
        throw new IllegalStateException("Missing required properties:".concat(missingFields));
    }

    /**
     * Only identifier and version are required. fourth is checked by TimeFormatter.validate but is
     * not passed to VersionInfo.
     */
    public final VersionInfo buildIdentity() {
        String missingFields = "";
        if (this.first == null) {
            missingFields = " identifier";
        }
        if (this.second == null) {
            missingFields = missingFields.concat(" version");
        }
        if (missingFields.isEmpty()) {
            TimeFormatter.validate(fourth);
            return new VersionInfo((String) this.first, (String) this.second, (String) this.third, (String) this.fifth, (String) sixth, (String) this.seventh);
        }
        throw new IllegalStateException("Missing required properties:".concat(missingFields));
    }

    /**
     * Only execution and uiOrientation are required, and the lists, background flag and
     * orientation may be null.
     */
    public final ExecutionConfig buildExecution() {
        String missingFields = "";
        if (this.first == null) {
            missingFields = " execution";
        }
        if (this.seventh == null) {
            missingFields = missingFields.concat(" uiOrientation");
        }
        if (missingFields.isEmpty()) {
            return new ExecutionConfig((ExecutionMode) this.first, (List) this.second, (List) this.third, (Boolean) this.fourth, (ExecutionOrientation) this.fifth, (List) this.sixth, (Integer) this.seventh);
        }
        throw new IllegalStateException("Missing required properties:".concat(missingFields));
    }

    /**
     * Rejecting null here means build can only report registrationStatus missing when it was never
     * set.
     */
    public final void setRegistrationStatus(RegistrationStatus registrationStatus) {
        if (registrationStatus != null) {
            this.second = registrationStatus;
            return;
        }
        throw new NullPointerException("Null registrationStatus");
    }

    /**
     * Works on kind 6 through the holder in fifth. The record update and the mark are made
     * together under the holder's lock.
     */
    public final void schedule(String refCountKey) {
        m_2 sdkHeartBeatInfo = (m_2) this.fifth;
        synchronized (sdkHeartBeatInfo) {
            if (!((ValueRecord) ((AtomicMarkableReference) sdkHeartBeatInfo.d).getReference()).update(refCountKey)) {
                // If the update reports no change, no task is scheduled.
                return;
            }
            AtomicMarkableReference atomicReference = (AtomicMarkableReference) sdkHeartBeatInfo.d;
            atomicReference.set((ValueRecord) atomicReference.getReference(), true);
        }
        // At most one task occupies the slot at a time. compareAndSet is strong, so when it fails
        // the slot is already taken and the loop exits without enqueuing a second task.
        DeferredTask task = new DeferredTask(sdkHeartBeatInfo, 2);
        AtomicReference atomicReference2 = (AtomicReference) sdkHeartBeatInfo.f;
        do {
            if (atomicReference2.compareAndSet(null, task)) {
                ItemLanguageBinding queue = (ItemLanguageBinding) ((ComponentContainer) sdkHeartBeatInfo.g).second;
                queue.enqueue(task);
                return;
            }
        } while (atomicReference2.get() == null);
    }
}
