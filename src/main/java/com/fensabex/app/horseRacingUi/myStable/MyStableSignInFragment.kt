/*
 * The signed-out My Stable page. Each of its two buttons forwards a login event to the host
 * activity. The LOGIN_MY_STABLE and REGISTER_MY_STABLE event types tell the host which button was
 * pressed.
 */
package com.fensabex.app.horseRacingUi.myStable

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.fensabex.android.R
import com.fensabex.app.auth.AuthClickListener
import com.fensabex.app.auth.AuthEventType

/**
 * The signed-out My Stable page: log in or join through the host's AuthClickListener.
 */
class MyStableSignInFragment : Fragment() {

    /**
     * Takes no arguments; the fragment holds no state of its own.
     */
    companion object {
        fun newInstance(): MyStableSignInFragment = MyStableSignInFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_my_stable_sign_in, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The safe cast means that if the host activity does not implement AuthClickListener, a
        // tap does nothing and does not crash.
        view.findViewById<View>(R.id.myStableLogin).setOnClickListener {
            (activity as? AuthClickListener)?.onLoginClick(AuthEventType.LOGIN_MY_STABLE)
        }
        // Same path as login; only the event type differs.
        view.findViewById<View>(R.id.myStableRegister).setOnClickListener {
            (activity as? AuthClickListener)?.onLoginClick(AuthEventType.REGISTER_MY_STABLE)
        }
    }
}
