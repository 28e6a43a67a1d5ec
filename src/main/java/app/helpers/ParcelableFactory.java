package app.helpers;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.recyclerview.widget.b1_2;

import bundles.ParcelableBundle;

import containers.ParcelableContainer;

import defaults.ParcelableDefault;

import entries.ParcelableEntry;

import holders.ParcelableHolder;

import items.ParcelableItem;

import records.ParcelableNode;
import records.ParcelableRecord;

import slots.ParcelableSlot;

import values.ParcelableValue;

/**
 * One creator serves several classes; type picks which, and createFromParcel and newArray must map
 * each number to the same class.
 */
public final class ParcelableFactory implements Parcelable.ClassLoaderCreator {
    public final int type;

    public ParcelableFactory(int i) {
        this.type = i;
    }

    @Override
    public final Object createFromParcel(Parcel source) {
        switch (this.type) {
            case 0:
                return new SavedStateParcel(source, null);
            case 1:
                return new ParcelableState(source, null);
            case 2:
                m7.e_2.p(source, "parcel");
                return readMutableState(source, null);
            case 3:
                return new ParcelableHolder(source, null);
            case 4:
                // Only a null super state is accepted; the result is then the shared n1.b_2.d
                // instance, never a new object.
                if (source.readParcelable(null) == null) {
                    return n1.b_2.d;
                }
                throw new IllegalStateException("superState must be null");
            case 5:
                return new ParcelableBundle(source, null);
            case 6:
                return new b1_2(source, null);
            case 7:
                return new ParcelableItem(source, null);
            case 8:
                return new ParcelableValue(source, null);
            case 9:
                return new ParcelableEntry(source, null);
            case 10:
                return new ParcelableRecord(source, null);
            case 11:
                return new ParcelableNode(source, null);
            case 12:
                // The extras bundle is read after the constructor's fields, so the writer must put
                // it last.
                ParcelableContainer parcelableContainer = new ParcelableContainer(source, null);
                parcelableContainer.extras = source.readBundle(null);
                return parcelableContainer;
            case 13:
                return new ParcelableSlot(source, null);
            // Every type above 13, and any negative type, falls through to ParcelableDefault.
            default:
                return new ParcelableDefault(source, null);
        }
    }

    /**
     * The array class must match what createFromParcel builds for the same type; for example, type
     * 2 yields p.b_2 from readMutableState.
     */
    @Override
    public final Object[] newArray(int i) {
        switch (this.type) {
            case 0:
                return new SavedStateParcel[i];
            case 1:
                return new ParcelableState[i];
            case 2:
                return new p.b_2[i];
            case 3:
                return new ParcelableHolder[i];
            case 4:
                return new n1.b_2[i];
            case 5:
                return new ParcelableBundle[i];
            case 6:
                return new b1_2[i];
            case 7:
                return new ParcelableItem[i];
            case 8:
                return new ParcelableValue[i];
            case 9:
                return new ParcelableEntry[i];
            case 10:
                return new ParcelableRecord[i];
            case 11:
                return new ParcelableNode[i];
            case 12:
                return new ParcelableContainer[i];
            case 13:
                return new ParcelableSlot[i];
            default:
                return new ParcelableDefault[i];
        }
    }

    // The int after the value selects the policy: 0, 1 or 2; any other value is rejected.
    public static p.b_2 readMutableState(Parcel parcel, ClassLoader classLoader) {
        p.f_2 mutationPolicy;
        m7.e_2.p(parcel, "parcel");
        // A null loader falls back to this class's own loader so app classes in the value can
        // still be resolved.
        Object readValue = parcel.readValue(classLoader == null ? ParcelableFactory.class.getClassLoader() : classLoader);
        // The policy int is read after the value, so the writer must keep that order.
        int readInt = parcel.readInt();
        if (readInt == 0) {
            mutationPolicy = p.a_2.a;
        } else if (readInt == 1) {
            mutationPolicy = p.g_2.a;
        } else if (readInt != 2) {
            // For example, a stored 3 fails with "Unsupported MutableState policy 3 was restored".
            throw new IllegalStateException(ErrorCodeUtils.joinWithNumber("Unsupported MutableState policy ", readInt, " was restored"));
        } else {
            mutationPolicy = p.c_2.a;
        }
        return new p.b_2(readValue, mutationPolicy);
    }

    /**
     * Same mapping as the one-argument overload, but the caller's loader is passed to every read.
     */
    @Override
    public final Object createFromParcel(Parcel source, ClassLoader classLoader) {
        switch (this.type) {
            case 0:
                return new SavedStateParcel(source, classLoader);
            case 1:
                return new ParcelableState(source, classLoader);
            case 2:
                return readMutableState(source, classLoader);
            case 3:
                return new ParcelableHolder(source, classLoader);
            case 4:
                if (source.readParcelable(classLoader) == null) {
                    return n1.b_2.d;
                }
                throw new IllegalStateException("superState must be null");
            case 5:
                return new ParcelableBundle(source, classLoader);
            case 6:
                return new b1_2(source, classLoader);
            case 7:
                return new ParcelableItem(source, classLoader);
            case 8:
                return new ParcelableValue(source, classLoader);
            case 9:
                return new ParcelableEntry(source, classLoader);
            case 10:
                return new ParcelableRecord(source, classLoader);
            case 11:
                return new ParcelableNode(source, classLoader);
            case 12:
                ParcelableContainer parcelableContainer = new ParcelableContainer(source, classLoader);
                parcelableContainer.extras = source.readBundle(classLoader);
                return parcelableContainer;
            case 13:
                return new ParcelableSlot(source, classLoader);
            default:
                return new ParcelableDefault(source, classLoader);
        }
    }
}
