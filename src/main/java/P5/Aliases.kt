package P5

// Joins Material's shape types: MaterialShapeDrawable, CutCornerTreatment, RoundedCornerTreatment.

import com.google.android.material.shape.RoundedCornerTreatment

typealias d_2 = com.google.android.material.shape.CutCornerTreatment
typealias h_2 = com.google.android.material.shape.MaterialShapeDrawable

/** RoundedCornerTreatment(); classId is the merged class's tag. */
@Suppress("UNUSED_PARAMETER")
fun j_2(classId: Int): RoundedCornerTreatment = RoundedCornerTreatment()

// emoji2's DefaultEmojiCompatConfigHelper (e_2), with r its getSigningSignatures.
typealias e_2 = androidx.emoji2.text.DefaultEmojiCompatConfig.DefaultEmojiCompatConfigHelper

@Suppress("UNUSED_PARAMETER")
fun e_2(classId: Int): e_2 = e_2()

fun e_2.r(packageManager: android.content.pm.PackageManager, packageName: String): Array<android.content.pm.Signature> =
    getSigningSignatures(packageManager, packageName)
