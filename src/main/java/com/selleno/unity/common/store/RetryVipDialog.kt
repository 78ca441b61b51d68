/*
 * Dialog fragment that inflates the retry-VIP layout. Its close view only dismisses it. Its try
 * view opens the retry-VIP page and then dismisses. Callers show it through showDialog, which uses
 * one fixed fragment tag.
 */
package com.selleno.unity.common.store

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.player.VipGate
import com.selleno.unity.R

/** The store banner's offer: its button leads to the retry-VIP page. */
class RetryVipDialog : DialogFragment() {

    fun showDialog(fragmentManager: FragmentManager) {
        show(fragmentManager, "RetryVipDialog")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_retry_vip, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.tv_retry_close).setOnClickListener { dismiss() }
        view.findViewById<View>(R.id.iv_retry_try).setOnClickListener {
            // Always passes the launch category, whatever opened the dialog.
            VipGate.showRetryVip(requireActivity(), VipGate.RetryVipCategory.RETRYLAUNCHVIP)
            dismiss()
        }
    }
}
