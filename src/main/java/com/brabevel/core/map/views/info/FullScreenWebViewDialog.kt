package com.brabevel.core.map.views.info

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import com.brabevel.FullScreenWebBinding
import com.galnotro.forumevents.R

/**
 * Shows a web page (the privacy policy, a POI's link) over the whole screen, with a close button
 * and a progress bar while the page loads.
 */
class FullScreenWebViewDialog(context: Context, private val url: String) : Dialog(context, R.style.full_screen_dialog) {

    private lateinit var binding: FullScreenWebBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FullScreenWebBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        binding.closeButton.setOnClickListener { dismiss() }
        val webView = binding.root.findViewById<WebView>(R.id.webView) ?: return
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                binding.webViewProgress.visibility = View.GONE
            }
        }
        binding.webViewProgress.visibility = View.VISIBLE
        webView.loadUrl(url)
    }
}
