/*
 * Shows one category search: onCreate reads the name from the intent and gets a BookInterfaceImpl
 * from Hilt's singleton graph through an entry point. It then sets Compose content that fetches up
 * to 20 results and lists each result's second-category name under the name as a heading.
 */
package app.home.ui

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.book.impl.BookInterfaceImpl
import cn.belvolix.data.SearchCategoryItem
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import request.safeApiCallWithGlobalHandling

/**
 * The category results for a home category card: HomeScreen starts it with only the extra
 * "categoryName", so the categories are found by that name (searchCategories, first page) and
 * listed by name.
 */
class CategoryActivity : ComponentActivity() {

    /**
     * Hilt hands the singleton BookInterfaceImpl to this activity through this interface, via
     * EntryPoints.get.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface ServiceEntryPoint {
        fun service(): BookInterfaceImpl
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra falls back to "书籍", which then serves as both the heading and the search
        // term.
        val name = intent.getStringExtra("categoryName") ?: "书籍"
        val service = EntryPoints.get(applicationContext, ServiceEntryPoint::class.java).service()
        setContent {
            var list by remember { mutableStateOf<List<SearchCategoryItem>>(emptyList()) }
            // Keyed on name, so the request runs when this content first composes and again only
            // if the name changes. A null result, data or list all leave an empty list.
            LaunchedEffect(name) {
                list = safeApiCallWithGlobalHandling { service.api.searchCategories(name, 1, 20) }?.data?.list.orEmpty()
            }
            Column(Modifier.fillMaxSize().padding(18.dp)) {
                Text(name, fontSize = 20.sp, fontWeight = FontWeight.Bold)
                LazyColumn {
                    // A result whose secondCategoryName is null shows as an empty row.
                    items(list) { category ->
                        Text(category.secondCategoryName ?: "", Modifier.padding(vertical = 9.dp))
                    }
                }
            }
        }
    }
}
