// Joins the YouZan SDK files' annotation.Keep to androidx.annotation.Keep.
package annotation

typealias Keep = androidx.annotation.Keep
