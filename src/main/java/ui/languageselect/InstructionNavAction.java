/*
 * Navigation directions from the language-select screen to the instruction screen: getActionId()
 * names the action, and getArguments() passes patientId under the key "patientId". Equality and
 * hashing go by patientId alone.
 */
package ui.languageselect;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.alratia.xpresso.global.R;

import app.helpers.ErrorCodeUtils;

import kotlin.jvm.internal.Intrinsics;

public final class InstructionNavAction implements NavDirections {

    public final String patientId;


    /**
     * patientId is always the empty string, so every instance compares equal and shares one hash
     * code.
     */
    public InstructionNavAction() {
        this.patientId = "";

    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putString("patientId", this.patientId);
        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.action_languageSelectFragment_to_instructionFragment;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof InstructionNavAction)) return false;
        InstructionNavAction other = (InstructionNavAction) obj;
        return Intrinsics.areEqual(this.patientId, other.patientId);
    }

    @Override
    public final int hashCode() {
        String str = this.patientId;
        // A null patientId maps to hash 0, in line with the null-tolerant areEqual comparison.
        return str == null ? 0 : str.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ActionLanguageSelectFragmentToInstructionFragment(patientId=");
        return ErrorCodeUtils.appendTwoStrings(sb, this.patientId, ")");
    }
}
