package app.readium

import android.content.Context
import android.util.Log
import b0.m2_2
import b0.o5_2
import gn.j_2
import gn.k_2
import java.io.File
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.readium.r2.lcp.persistence.LcpDatabase
import org.readium.r2.shared.publication.Publication
import p2.d_2
import pn.e_2
import ro.h_2
import w6.q_2
import zo.i_2

/**
 * This class handles turning files into publications, and returns them.
 */
class Readium(context: Context) {
    val streamer: i_2
    val lcpServiceResult: h_2<j_2, Exception>

    init {
        // LCP support is enabled only when this probe call does not throw.
        val liblcpAvailable = try {
            e_2.c()
            true
        } catch (e: Exception) {
            false
        }
        val lcpService = if (liblcpAvailable) {
            // Reuses the shared database instance and builds it once only when none exists yet.
            val database = LcpDatabase.n ?: run {
                val migration = org.readium.r2.lcp.persistence.a_2()
                synchronized(LcpDatabase.a_2) {
                    // The application context keeps the database from holding on to an activity.
                    val builder = q_2.a(context.applicationContext, LcpDatabase::class.java, "lcpdatabase")
                    builder.h = true
                    builder.a(migration)
                    val created = builder.b()
                    LcpDatabase.n = created
                    created
                }
            }
            val dao = database.p()
            val daoClient = pn.b_2(dao)
            val daoAccess = d_2(dao)
            val daoSource = pn.f_2(dao)
            val sharedState = o5_2()
            val contextClient = pn.d_2(daoClient, sharedState, context)
            val contextSource = pn.a_2(sharedState, context)
            val accessWrapper = pn.o_2(daoAccess)
            pn.g_2(daoSource, contextSource, contextClient, sharedState, accessWrapper, context)
        } else null
        // When liblcp is missing the failure is kept, so open can report it for protected files.
        lcpServiceResult =
            if (lcpService == null) h_2.a_2.a(Exception("liblcp is missing on the classpath"))
            else h_2.c_2(lcpService)
        val lcpService_ = lcpServiceResult.b()
        val proxyFactories =
            if (lcpService_ == null) null
            else lcpService_.a(m2_2())
        // With no LCP service, the streamer gets an empty factory list.
        streamer = i_2(
            context,
            listOfNotNull(proxyFactories),
            di.h_2(context)
        )
    }

    /**
     * Tries to turn a file into a Publication.
     */
    suspend fun open(file: File): h_2<Publication, Exception> {
        val first = ho.b_2.a(file, null)

        // Files of any other detected format are used as they are.
        val asset = if (first != xo.a_2.s) {
            mo.b_2(file, first)
        } else {
            // The file needs the LCP service to acquire the publication
            val acquisition =
                if (!lcpServiceResult.e()) h_2.a_2.a(lcpServiceResult.a()!!)
                else lcpServiceResult.c().d(file, k_2.s)
            // On a failed acquisition the input file is deleted before the error is returned.
            if (!acquisition.e()) {
                val e = acquisition.a()!!
                try {
                    file.delete()
                } catch (e: Exception) {
                    // ignore exceptions. this function tries to delete stuff only if there's an exception
                }
                return h_2.a_2.a(ReadiumException.WrappedException(e))
            }
            // The acquired publication comes with its own file, so its format is detected again
            // from that file.
            val decrypted = acquisition.c() as j_2.a_2
            mo.b_2(decrypted.a, xo.a_2.a_3.b(null, aj.f_2.V(File(decrypted.b))))
        }

        val second = asset.b()
        // This name is built but never used below.
        val name = "${UUID.randomUUID()}.${second.a}"
        val newAsset = mo.b_2(file, second)
        try {
            // The rename is blocking file I/O, so it runs on the IO dispatcher.
            withContext(Dispatchers.IO) {
                MoveToContinuation(asset.a, newAsset.a).invoke()
            }
        } catch (e: Exception) {
            // If the move fails, the source file is removed and the error carries no cause.
            try {
                asset.a.delete()
            } catch (e: Exception) {
                // ignore exceptions. this function tries to delete stuff only if there's an exception
            }
            return h_2.a_2.a(
                ReadiumException.EmptyException
            )
        }
        val result = streamer.c(newAsset, null, null, zo.f_2.s, null)
        if (result.e()) {
            val publication = result.c()
            Log.e("TESTX", "success got a publication")
            return h_2.c_2(publication)
        }
        // Only a Publication.b_2 failure is expected here; the cast throws on any other type.
        if (result.d()) {
            val store = result.a()!! as Publication.b_2
            store.printStackTrace()
            Log.e("TESTX", "failed to get a publication from " + file.absolutePath)
            // A file that fails to parse is deleted so it does not stay behind.
            try {
                newAsset.a.delete()
            } catch (e: Exception) {
                // ignore exceptions. this function tries to delete stuff only if there's an exception
            }
            return h_2.a_2.a(ReadiumException.PublicationException(store))
        }
        // Reached only when the result reports neither success nor failure.
        return h_2.a_2.a(Exception(""))
    }

}
