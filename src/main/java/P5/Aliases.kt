package P5

// Joins Material's shape types: MaterialShapeDrawable, CutCornerTreatment, RoundedCornerTreatment.

import com.google.android.material.shape.RoundedCornerTreatment

typealias d_2 = com.google.android.material.shape.CutCornerTreatment
typealias h_2 = com.google.android.material.shape.MaterialShapeDrawable

/** RoundedCornerTreatment(); classId is the merged class's tag. */
@Suppress("UNUSED_PARAMETER")
fun j_2(classId: Int): RoundedCornerTreatment = RoundedCornerTreatment()
