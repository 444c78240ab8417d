/*
 * Lists the third-party libraries the app credits, as a fixed list of Acknowledgement values. No
 * entry passes a license, so every one takes the Apache 2 default. The list keeps the order in
 * which the entries are declared.
 */
package app.settings

/**
 * As a Kotlin object, the list is one shared instance, created on first access and kept for the
 * life of the process.
 */
object OpenSourceLicenses {
    val acknowledgements = listOf(
        Acknowledgement(
            "Android SDK",
            "https://source.android.com/license",
            copyright = "2022 The Android Open Source Project"
        ),
        Acknowledgement(
            "AndroidX",
            "https://github.com/androidx/androidx",
            copyright = "2022 The Android Open Source Project"
        ),
        Acknowledgement(
            "Jetpack Compose",
            "https://github.com/androidx/androidx",
            copyright = "2022 The Android Open Source Project"
        ),
        Acknowledgement(
            "Material Components",
            "https://github.com/material-components/material-components-android",
            copyright = "2022 Material Components"
        ),
        Acknowledgement(
            "Dagger",
            "https://github.com/google/dagger",
            copyright = "2012 The Dagger Authors"
        ),
        Acknowledgement(
            "HtmlCompose",
            "https://github.com/ireward/compose-html",
            copyright = "2022 ireward"
        ),
        Acknowledgement(
            "Android Paging Compose",
            "https://github.com/ireward/compose-html",
            copyright = "2022 The Android Open Source Project"
        ),
        Acknowledgement(
            "AndroidX Media",
            "https://github.com/androidx/media",
            copyright = "2022 The Android Open Source Project"
        ),
        Acknowledgement(
            "Retrofit",
            "https://github.com/square/retrofit",
            copyright = "2013 Square, Inc."
        ),
        Acknowledgement(
            "OkHttp",
            "https://github.com/square/okhttp",
            copyright = "2019 Square, Inc."
        ),
        Acknowledgement(
            "Room",
            "https://developer.android.com/jetpack/androidx/releases/room",
            copyright = "2022 The Android Open Source Project"
        ),
        Acknowledgement(
            "Firebase Android SDK",
            "https://github.com/firebase/firebase-android-sdk",
            copyright = "2022 Firebase"
        ),
        Acknowledgement(
            "SQLCipher for Android",
            "https://github.com/sqlcipher/android-database-sqlcipher",
            copyright = "2010 Zetetic LLC"
        ),
        Acknowledgement(
            "Kotlinx Serialization JSON",
            "https://github.com/Kotlin/kotlinx.serialization",
            copyright = "2017-2019 JetBrains s.r.o."
        )
    )
}
