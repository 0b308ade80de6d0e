/*
 * Shows contact details from ContactUsViewModel and turns three buttons into outside intents for
 * dialling, email and maps. onCreateView must run first: it inflates the data binding, builds the
 * view model through AppViewModelFactory and binds it, so onViewCreated can attach click handlers
 * through binding!!. Each handler reads the view model's LiveData at click time and shows a toast
 * if no app can take the intent.
 */
package com.fensabex.app.ui.contact

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.fensabex.android.R
import com.fensabex.app.databinding.ContactBinding
import com.fensabex.app.di.AppViewModelFactory
import com.fensabex.app.system.FensaBexApp
import com.fensabex.app.ui.BaseFragment

class ContactUsFragment : BaseFragment("ContactUs") {
    companion object {
        fun newInstance(): ContactUsFragment {
            return ContactUsFragment()
        }
    }

    /**
     * Nullable and cleared in onDestroyView so no view tree is held once the views are gone; use
     * it only between onCreateView and onDestroyView.
     */
    private var binding: ContactBinding? = null
    private lateinit var viewModel: ContactUsViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_contact_us, container, false)
        // With viewLifecycleOwner, bound LiveData stops updating views when the view is destroyed,
        // even while the fragment lives on.
        binding!!.lifecycleOwner = viewLifecycleOwner

        // Obtain the view model through the app's view model factory
        val appViewModelFactory = AppViewModelFactory(FensaBexApp.instance)
        viewModel = ViewModelProvider(this, appViewModelFactory).get(ContactUsViewModel::class.java)

        binding!!.setContact(viewModel)

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.shareButton.setOnClickListener { callPhone(it) }
        binding!!.emailButton.setOnClickListener { sendEmail(it) }
        binding!!.callButton.setOnClickListener { openMaps(it) }
    }

    private fun callPhone(view: View?) {
        try {
            // ACTION_DIAL only fills in the dialer and does not place the call, so no call
            // permission is needed.
            val phoneNumber = viewModel.phone.value
            val callIntent = Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phoneNumber, null))
            startActivity(callIntent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(requireContext(), "Unable to open dialer", Toast.LENGTH_LONG).show()
        }
    }

    private fun sendEmail(view: View?) {
        try {
            val intent = Intent(Intent.ACTION_SENDTO).apply {
                data = Uri.parse("mailto:") // only email apps should handle this
                // EXTRA_EMAIL expects an array of addresses, hence arrayOf around the single
                // configured address.
                putExtra(Intent.EXTRA_EMAIL, arrayOf(viewModel.email.value))
                putExtra(Intent.EXTRA_SUBJECT, "Android App Feedback")
            }
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(requireContext(), "Unable to open email client", Toast.LENGTH_LONG).show()
        }
    }

    private fun openMaps(view: View?) {
        try {
            val addressQuery = "${viewModel.street.value}, ${viewModel.town.value} , ${viewModel.postcode.value}"
            val mapUri = Uri.parse("geo:0,0?q=$addressQuery")
            val intent = Intent(Intent.ACTION_VIEW, mapUri).apply {
                // Tied to the Google Maps package, so the intent throws ActivityNotFoundException
                // when that app is absent, which the catch turns into a toast.
                setPackage("com.google.android.apps.maps")
            }
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(requireContext(), "Unable to open maps", Toast.LENGTH_LONG).show()
        }
    }
}
