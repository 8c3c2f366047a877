/*
 * Turns a category selection into one or two book-list requests on ReadViewModel, with variant
 * choosing whether loadCategoryBooks, refreshCategoryBooks or updateCategoryBooks is called. Each
 * branch first derives a string code, intl, from selectedTabIndex and firstSelectedTabIndex. It
 * then issues one request for the first-tab item's id and another for the second item's id. Where
 * the second id lands among the five arguments depends on the same two indices and on a V8.h_2.u0
 * check. The three branches differ only in the method called.
 */
package app.home.ui

import cn.belvolix.data.CategoryData
import cn.belvolix.viewmodel.home.ReadViewModel

/**
 * variant is fixed at construction: 0 loads, 1 refreshes, and every other value, negative ones
 * included, updates.
 */
class CategorySelectHandler(
    private val viewModel: ReadViewModel,
    private val variant: Int,
) : (CategoryData?) -> Unit {
    /**
     * A null data yields intl "1" and null tab items, so no view model call is made.
     */
    override fun invoke(data: CategoryData?) {
        when (variant) {
            0 -> {
                val firstTab = data?.firstSelectTabCategoryItem
                val secondTab = data?.secondSelectCategoryItem
                // Worked cases: selectedTabIndex 1 with firstSelectedTabIndex 0, 1 or 2 gives "3",
                // "6" or "4", and any other first index falls back to "3". selectedTabIndex 0
                // gives "2" for first index 2, "5" for 1 and "1" otherwise, as does any other
                // selectedTabIndex.
                val intl = if (data?.selectedTabIndex == 1) {
                    when (data.firstSelectedTabIndex) {
                        0 -> "3"
                        1 -> "6"
                        2 -> "4"
                        else -> "3"
                    }
                } else if (data?.selectedTabIndex == 0 && data.firstSelectedTabIndex == 2) {
                    "2"
                } else if (data?.selectedTabIndex == 0 && data.firstSelectedTabIndex == 1) {
                    "5"
                } else {
                    "1"
                }
                // The first-tab id always goes in the first argument with intl and nulls
                // elsewhere; when both items are set, this call runs before the second-tab one.
                firstTab?.id?.let { id ->
                    viewModel.loadCategoryBooks(id, null, intl, null, null)
                }
                secondTab?.id?.let { id ->
                    // secondTab came from data, so data is set here
                    if (data!!.selectedTabIndex == 1) {
                        // With selectedTabIndex 1 and a firstSelectedTabIndex outside 0..2, no
                        // call is made for the second id, even though intl has fallen back to "3".
                        when (data.firstSelectedTabIndex) {
                            // Sub-tab 0 passes the id as the fourth argument, leaving the first
                            // null, and sends isSelect as the text "true" or "false".
                            0 -> viewModel.loadCategoryBooks(
                                null,
                                null,
                                intl,
                                id,
                                if (data.isSelect) "true" else "false",
                            )

                            // Sub-tab 1 puts the id first and also sends the isSelect text.
                            1 -> viewModel.loadCategoryBooks(
                                id,
                                null,
                                intl,
                                null,
                                if (data.isSelect) "true" else "false",
                            )

                            // Sub-tab 2 puts the id first like sub-tab 1 but sends no isSelect
                            // value.
                            2 -> viewModel.loadCategoryBooks(
                                id,
                                null,
                                intl,
                                null,
                                null,
                            )
                        }
                    } else {
                        // Outside selectedTabIndex 1, a true result from V8.h_2.u0 on the id with
                        // "," and false moves the id into the second argument; otherwise it goes
                        // first, as for the first tab.
                        if (V8.h_2.u0(id, ",", false)) {
                            viewModel.loadCategoryBooks(null, id, intl, null, null)
                        } else {
                            viewModel.loadCategoryBooks(id, null, intl, null, null)
                        }
                    }
                }
            }

            // Same derivation and argument layout as variant 0, routed to refreshCategoryBooks.
            1 -> {
                val firstTab = data?.firstSelectTabCategoryItem
                val secondTab = data?.secondSelectCategoryItem
                val intl = if (data?.selectedTabIndex == 1) {
                    when (data.firstSelectedTabIndex) {
                        0 -> "3"
                        1 -> "6"
                        2 -> "4"
                        else -> "3"
                    }
                } else if (data?.selectedTabIndex == 0 && data.firstSelectedTabIndex == 2) {
                    "2"
                } else if (data?.selectedTabIndex == 0 && data.firstSelectedTabIndex == 1) {
                    "5"
                } else {
                    "1"
                }
                firstTab?.id?.let { id ->
                    viewModel.refreshCategoryBooks(id, null, intl, null, null)
                }
                // Second-id placement matches variant 0 case by case.
                secondTab?.id?.let { id ->
                    // secondTab came from data, so data is set here
                    if (data!!.selectedTabIndex == 1) {
                        when (data.firstSelectedTabIndex) {
                            0 -> viewModel.refreshCategoryBooks(
                                null,
                                null,
                                intl,
                                id,
                                if (data.isSelect) "true" else "false",
                            )

                            1 -> viewModel.refreshCategoryBooks(
                                id,
                                null,
                                intl,
                                null,
                                if (data.isSelect) "true" else "false",
                            )

                            2 -> viewModel.refreshCategoryBooks(
                                id,
                                null,
                                intl,
                                null,
                                null,
                            )
                        }
                    } else {
                        if (V8.h_2.u0(id, ",", false)) {
                            viewModel.refreshCategoryBooks(null, id, intl, null, null)
                        } else {
                            viewModel.refreshCategoryBooks(id, null, intl, null, null)
                        }
                    }
                }
            }

            else -> {
                // Reached for any variant other than 0 or 1; mirrors variant 0 through
                // updateCategoryBooks.
                val firstTab = data?.firstSelectTabCategoryItem
                val secondTab = data?.secondSelectCategoryItem
                val intl = if (data?.selectedTabIndex == 1) {
                    when (data.firstSelectedTabIndex) {
                        0 -> "3"
                        1 -> "6"
                        2 -> "4"
                        else -> "3"
                    }
                } else if (data?.selectedTabIndex == 0 && data.firstSelectedTabIndex == 2) {
                    "2"
                } else if (data?.selectedTabIndex == 0 && data.firstSelectedTabIndex == 1) {
                    "5"
                } else {
                    "1"
                }
                // Both items set means two updateCategoryBooks calls, with this one first.
                firstTab?.id?.let { id ->
                    viewModel.updateCategoryBooks(id, null, intl, null, null)
                }
                secondTab?.id?.let { id ->
                    // secondTab came from data, so data is set here
                    if (data!!.selectedTabIndex == 1) {
                        when (data.firstSelectedTabIndex) {
                            0 -> viewModel.updateCategoryBooks(
                                null,
                                null,
                                intl,
                                id,
                                if (data.isSelect) "true" else "false",
                            )

                            1 -> viewModel.updateCategoryBooks(
                                id,
                                null,
                                intl,
                                null,
                                if (data.isSelect) "true" else "false",
                            )

                            2 -> viewModel.updateCategoryBooks(
                                id,
                                null,
                                intl,
                                null,
                                null,
                            )
                        }
                    } else {
                        // The same V8.h_2.u0 test as in the other branches chooses between the
                        // second and the first argument.
                        if (V8.h_2.u0(id, ",", false)) {
                            viewModel.updateCategoryBooks(null, id, intl, null, null)
                        } else {
                            viewModel.updateCategoryBooks(id, null, intl, null, null)
                        }
                    }
                }
            }
        }
    }
}
