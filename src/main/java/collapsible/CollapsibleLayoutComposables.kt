/*
 * Holds reusable composable lambdas for a collapsible layout: two empty slots, three full-width
 * 100 dp spacers in different colors, and a list row. Each is a val, so one lambda instance is
 * created with the object and then shared.
 */
package collapsible

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.Color

object CollapsibleLayoutComposables {
    /**
     * Emits nothing, for slots that need a composable but no content.
     */
    val layoutLambda1: @Composable () -> Unit = { }

    val layoutLambda2: @Composable () -> Unit = { }

    /**
     * The fixed 100 dp height gives the block a known size whether or not it is shown.
     */
    val layoutLambda3: @Composable () -> Unit = {
        Spacer(
            modifier = Modifier.fillMaxWidth()
                .height(100.dp)
                .background(Color.LightGray)
        )
    }

    val layoutLambda4: @Composable () -> Unit = {
        Spacer(
            modifier = Modifier.fillMaxWidth()
                .height(100.dp)
                .background(Color.Blue)
        )
    }

    /**
     * Matches the item-content type of LazyListScope.items(count), so it can be passed there
     * directly. Index 3 renders "Item 3".
     */
    val layoutLambda5: @Composable LazyItemScope.(Int) -> Unit = { index: Int ->
        ListItem(
            headlineContent = { Text("Item $index") }
        )
    }

    val layoutLambda6: @Composable () -> Unit = {
        Spacer(
            modifier = Modifier.fillMaxWidth()
                .height(100.dp)
                .background(Color.Gray)
        )
    }
}
