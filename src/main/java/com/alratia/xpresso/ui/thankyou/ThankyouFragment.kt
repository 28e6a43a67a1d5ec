/*
 * Shows the end-of-test screen: a thank-you line, a completion message followed by the institute
 * name in bold, and a button that closes the hosting activity. The view model is only read here
 * for its message strings, and the styled text is built before it is bound to the view.
 */
package com.alratia.xpresso.ui.thankyou

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import base.BaseFragment
import app.ui.binding.FragmentThankyouBinding
import app.common.AppUtils
import app.common.autoCleared
import app.extensions.bindClick
import thankyou.ThankyouViewModel

class ThankyouFragment : BaseFragment() {
    /**
     * Set in onCreateView and read in onViewCreated; the autoCleared delegate manages its lifetime
     * with the view.
     */
    var thankYouBinding by autoCleared<FragmentThankyouBinding>()
    lateinit var viewModel: ThankyouViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        thankYouBinding = FragmentThankyouBinding.inflate(inflater, container, false)
        return thankYouBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this).get(ThankyouViewModel::class.java)

        //holds title text and test name
        val styledText = SpannableStringBuilder()
        styledText.append(viewModel.messages.msg_test_complete)
        styledText.append(" ")
        // Offset where the institute name begins: a 13-character message plus the space gives 14,
        // so the bold span covers index 14 to the end.
        val startPosition = styledText.length
        val boldSpan = StyleSpan(Typeface.BOLD)
        // append returns the same builder, so builder.length is the full text length and marks the
        // span's end.
        val builder = styledText.append(AppUtils.instituteName)
        // With INCLUSIVE_EXCLUSIVE, text inserted at the span's start would turn bold, while text
        // appended after it would not.
        styledText.setSpan(boldSpan, startPosition, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        // An immutable copy fixes the text and its bold span before it is handed to the view.
        var spannedString: SpannedString = SpannedString(styledText)

        //bind all the ui components to viewmdel string values
        thankYouBinding.tvThankyou.setText(viewModel.messages.msg_thankyou)
        thankYouBinding.tvTestComplete.setText(spannedString)
        thankYouBinding.btnTextComplete.setText(viewModel.messages.buttonOk)
        thankYouBinding.btnTextComplete.bindClick {
            // Ends the whole activity rather than navigating back; nothing happens if the fragment
            // is detached.
            activity?.finish()
        }
    }
}
