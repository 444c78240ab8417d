// Stand-in for the Readium kotlin-toolkit, which the registry does not serve: only the members
// the app calls (app/readium, app/epub/reader, com.lanlarix.whitelabel.ui.readium), doing the work plainly.
package org.readium.r2.navigator.pdf

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import org.readium.r2.shared.publication.Publication

/**
 * Shows the publication's PDF as a vertical list of pages rendered with [PdfRenderer]; where the
 * platform's renderer can't open the file, shows the document plainly: its name and page count.
 */
class PdfNavigatorFragment private constructor(private val publication: Publication) : Fragment() {

    private var renderer: PdfRenderer? = null

    /**
     * No currentLocator, go or zoom here, unlike the library's PDF navigator.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val file = File(publication.baseDir, publication.readingOrder.first().href)
        val pdf = runCatching { PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)) }
            .getOrElse { return plainDocument(file) }
        renderer = pdf
        val width = resources.displayMetrics.widthPixels
        return RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun getItemCount() = pdf.pageCount
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                    ImageView(parent.context).apply {
                        layoutParams = RecyclerView.LayoutParams(-1, -2)
                        adjustViewBounds = true
                    }
                ) {}
                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                    pdf.openPage(position).use { page ->
                        val bitmap = Bitmap.createBitmap(width, maxOf(1, width * page.height / maxOf(1, page.width)), Bitmap.Config.ARGB_8888)
                        bitmap.eraseColor(Color.WHITE)
                        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                        (holder.itemView as ImageView).setImageBitmap(bitmap)
                    }
                }
            }
        }
    }

    /** The file's name and its page count: the page objects (`/Type /Page`) that the file holds. */
    private fun plainDocument(file: File): View {
        val pages = Regex("/Type\\s*/Page(?![A-Za-z])").findAll(file.readText(Charsets.ISO_8859_1)).count()
        return TextView(requireContext()).apply {
            gravity = Gravity.CENTER
            text = "${file.name}\n$pages ${if (pages == 1) "page" else "pages"}"
        }
    }

    override fun onDestroyView() {
        renderer?.close()
        renderer = null
        super.onDestroyView()
    }

    companion object {
        fun createFactory(publication: Publication): FragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String) =
                if (className == PdfNavigatorFragment::class.java.name) PdfNavigatorFragment(publication)
                else super.instantiate(classLoader, className)
        }
    }
}
