package app.platform.compat

import hj.b_2
import hj.c_2

internal open class PlatformSelectorProvider : yi.a_2() {
    object SdkIntHolder {
        // Cached once; null when the level cannot be read or is not positive
        val SDK_INT: Int? = runCatching {
            val cls = Class.forName("android.os.Build\$VERSION")
            (cls.getField("SDK_INT").get(null) as? Int)
        }.getOrNull()?.takeIf { it > 0 }
    }

    override fun b(): c_2 =
        when {
            // An unknown level uses the same provider as level 34 and above; only levels below 34
            // get the other one.
            SdkIntHolder.SDK_INT == null -> ij.a_2()
            SdkIntHolder.SDK_INT < 34 -> b_2()
            else -> ij.a_2()
        }
}
