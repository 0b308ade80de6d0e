// Stand-in for com.google.android.gms:play-services-oss-licenses (not served on Maven Central):
// the licence menu the More tab opens. It lists the entries of the raw resources that the licences
// plug-in writes (third_party_license_metadata: "offset:length name" per line, into
// third_party_licenses) and shows an entry's licence text when tapped.
package com.google.android.gms.oss.licenses

import android.app.AlertDialog
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import com.fensabex.android.R

class OssLicensesMenuActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val licences = resources.openRawResource(R.raw.third_party_licenses).use { it.readBytes() }
        val entries = resources.openRawResource(R.raw.third_party_license_metadata)
            .bufferedReader().readLines().filter { it.isNotBlank() }.map { line ->
                val (position, name) = line.split(" ", limit = 2)
                val (offset, length) = position.split(":").map { it.toInt() }
                name to String(licences, offset, length)
            }
        val list = ListView(this)
        list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, entries.map { it.first })
        list.setOnItemClickListener { _, _, index, _ ->
            AlertDialog.Builder(this)
                .setTitle(entries[index].first)
                .setMessage(entries[index].second)
                .setPositiveButton(android.R.string.ok, null)
                .show()
        }
        setContentView(list)
    }
}
