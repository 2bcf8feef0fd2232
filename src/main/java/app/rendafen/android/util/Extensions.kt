/*
 * Top-level extension and helper functions shared across the app. They cover Glide image loading
 * with a banner fallback, view visibility toggles and keyboard hiding. They also cover EditText
 * reading, writing and format checks, date formatting, logging wrappers, language selection and
 * small numeric formatting. The functions keep no state, and the only calls between them are
 * EditText helpers reusing getStringValue, while date and language helpers call Utility and
 * LangUtils.
 */
package app.rendafen.android.util

import android.content.Context
import android.provider.Settings
import android.text.Editable
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.rendafen.android.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

/**
 * An empty URL shows the bundled banner directly; otherwise Glide loads the URL with that banner
 * as placeholder and caches both source and transformed data on disk (DiskCacheStrategy.ALL).
 */
fun ImageView.loadImg(imageUrl: String) {
    if (imageUrl.isEmpty()) {
        this.setImageResource(R.drawable.banner1)
    } else {
        val options = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
        Glide.with(this.context).load(imageUrl)
            .placeholder(R.drawable.banner1)
            .apply(options).into(this)
    }
}

/**
 * Same as loadImg, except the argument is treated as a path appended to a fixed image host string,
 * so callers pass only the relative part; an empty path still shows the banner.
 */
fun ImageView.loadImgProfile(imageUrl: String) {
    if (imageUrl.isEmpty()) {
        this.setImageResource(R.drawable.banner1)
    } else {
        val options = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
        Glide.with(this.context).load("http://images.example" + imageUrl)
            .placeholder(R.drawable.banner1)
            .apply(options).into(this)
    }
}

/**
 * Variant of loadImg that decodes the resource as an animated GIF through asGif(), with the same
 * fallback and caching.
 */
fun ImageView.loadImgGif(imageUrl: String) {
    if (imageUrl.isEmpty()) {
        this.setImageResource(R.drawable.banner1)
    } else {
        val options = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
        Glide.with(this.context).asGif().load(imageUrl)
            .placeholder(R.drawable.banner1)
            .apply(options).into(this)
    }
}

fun View.isVisibile(): Boolean {
    return this.visibility == View.VISIBLE
}

fun View.isGone(): Boolean {
    return this.visibility == View.GONE
}

fun View.isInvisible(): Boolean {
    return this.visibility == View.INVISIBLE
}

fun View.makeVisible() {
    this.visibility = View.VISIBLE
}

fun View.makeGone() {
    this.visibility = View.GONE
}

fun View.makeInvisible() {
    this.visibility = View.INVISIBLE
}

/**
 * Hides the soft keyboard for this view's window; a null context or missing service makes the call
 * do nothing.
 */
fun View.hideKeyboard(context: Context?) {
    val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    imm?.hideSoftInputFromWindow(windowToken, 0)
}

fun String.toEditable(): Editable =  Editable.Factory.getInstance().newEditable(this)

fun EditText.getStringValue() : String {
    return this.text.toString().trim()
}

/**
 * Reads return trimmed text while writes store the value as given, so text with surrounding spaces
 * does not read back unchanged.
 */
var EditText.stringValue: String
    @JvmName("stringValueOf") get() = getStringValue()
    @JvmName("stringValueTo") set(value) = setText(value)

/**
 * Returns the trimmed text only when it is exactly 8 characters long, otherwise an empty string,
 * so callers test the result for emptiness; the characters themselves are not checked here.
 */
fun EditText.validatePhoneNumber() : String {
    return if(getStringValue().length in 8..8) getStringValue().trim() else ""
}

/**
 * Accepts only text starting with 9, 6 or 5, returning it trimmed or an empty string; length is
 * left to validatePhoneNumber.
 */
fun EditText.validatePhoneNumberDigits() : String {
    return if(getStringValue().trim().startsWith("9") || getStringValue().trim().startsWith("6") || getStringValue().trim().startsWith("5")) getStringValue().trim() else ""
}

/**
 * Exactly 12 trimmed characters pass; anything else yields an empty string.
 */
fun EditText.validateCivilId() : String {
    return if(getStringValue().length in 12..12) this.text.toString().trim() else ""
}

fun EditText.setStringValue(data : String) {
    this.setText(data, TextView.BufferType.EDITABLE)
}

/**
 * Uses the first and last elements as given, not the earliest and latest, so the list must already
 * be in order; one element gives a single date and an empty list gives an empty string.
 */
fun List<Date>.getStartEndDateString() : String {
    val sdfDate = SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)
    return if (this.isEmpty()) {
        ""
    } else if (this.size > 1) {
        sdfDate.format(this[0]) + " - " + sdfDate.format(this[this.size - 1])
    } else {
        sdfDate.format(this[0])
    }
}

fun Date.getDateFormattedString() : String {
    val sdfDate = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
    return sdfDate.format(this)
}

/**
 * Converts yyyy-MM-dd text to dd MMM yyyy in English; unparseable text makes parse throw
 * ParseException, which is not caught here.
 */
fun String.getDateInDisplayFormat() : String {
    val sdfDate = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
    val sdfDisplay = SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)
    val formattedDate = sdfDate.parse(this)
    return sdfDisplay.format(formattedDate!!)
}

fun logE(tag : String, data : String) {
    Log.e(tag, data)
}

fun logD(tag : String, data : String) {
    Log.d(tag, data)
}

fun logI(tag : String, data : String) {
    Log.d(tag, data)
}

fun getLanguageString(englishString: String, arabicString: String): String = if(LangUtils.isCurrentLangArabic()) arabicString else englishString

/**
 * Multiplies and keeps three decimals using the default locale, e.g. price 1.5 and quantity 3 give
 * "4.500".
 */
fun calculateProductAmount(price: Double, quantity: Int) : String = String.format("%.3f", price*quantity)

/**
 * A null value clears the field rather than passing null to setText.
 */
fun EditText.setTextValue(valueString: String?) {
    if(valueString != null) {
        this.setText(valueString, TextView.BufferType.EDITABLE)
    } else {
        this.setText("", TextView.BufferType.EDITABLE)
    }
}

/**
 * Returns Settings.Secure.ANDROID_ID, or an empty string when context is null.
 */
fun getUUID(context: Context?): String {
    var deviceId = ""
    context?.let {
        deviceId = Settings.Secure.getString(
            it.contentResolver, Settings.Secure.ANDROID_ID
        )
    }
    return deviceId
}

/**
 * Null input yields an empty string; other text is parsed by Joda DateTime as an ISO-style value
 * in the Asia/Kuwait zone and then formatted with the given pattern and locale.
 */
fun String?.formatDate(format: String, locale: Locale = Locale.getDefault()): String {
    var formatted = ""
    if(this != null) {
        if (this.isEmpty()) {
            // No date given: use today's date as dd-MM-yyyy
            val calendar = Calendar.getInstance()
            val year = calendar.get(Calendar.YEAR)
            // Calendar months are zero-based, hence the +1; Utility.toString is given the "00"
            // pattern for day and month.
            val month = Utility.toString(calendar.get(Calendar.MONTH) + 1, "00")
            formatted = Utility.toString(calendar.get(Calendar.DAY_OF_MONTH), "00") + "-" + month + "-" + year
        } else {
            formatted = try{
                val kuwaitDate = DateTime(this, DateTimeZone.forID("Asia/Kuwait")).toDate()
                SimpleDateFormat(format, locale).format(kuwaitDate)
            } catch (e: Exception) {
                if (formatted.trim().isEmpty()) {
                    if (this.contains("T")) this.split("T".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0]
                    else this.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0]
                } else formatted
            }
        }
    }
    return formatted
}

/**
 * Maps a 0–5 rating to a percentage with the fraction dropped, e.g. 3 gives 60 and 4 gives 80.
 */
fun getProgressPercentage(rate: Int): Int = (rate.toDouble()*100/5).toInt()
