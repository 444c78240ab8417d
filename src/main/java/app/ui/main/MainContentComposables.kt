/*
 * Holds composable lambdas that can be reused as slot content: two text field decoration boxes and
 * the body of a login button.
 */
package app.ui.main

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.lanlarix.whitelabel.R
import theme.robotoTypography

/**
 * Adds no decoration, so the caller's inner text field is drawn exactly as given.
 */
private val textFieldContent: @Composable (innerTextField: @Composable () -> Unit) -> Unit = { innerTextField ->
    innerTextField()
}

/**
 * Does the same for outlined fields, drawing only the inner text field.
 */
private val outlinedTextFieldContent: @Composable (innerTextField: @Composable () -> Unit) -> Unit = {
        innerTextField ->
    innerTextField()
}

/**
 * Runs in RowScope, so the white person icon and the bold centred login-or-signup text are laid
 * out side by side within the button's row.
 */
private val loginButtonContent: @Composable RowScope.() -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_sharp_person_24),
        contentDescription = "login symbol",
        tint = Color.White,
    )
    Text(
        text = stringResource(R.string.login_or_signup),
        fontWeight = FontWeight.Bold,
        color = Color.White,
        textAlign = TextAlign.Center,
        style = robotoTypography.labelLarge,
    )
}
