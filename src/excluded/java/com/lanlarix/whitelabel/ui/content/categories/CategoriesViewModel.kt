package com.lanlarix.whitelabel.ui.content.categories

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.j0_2
import androidx.lifecycle.viewModelScope
import com.lanlarix.channel.data.dto.ContentTypeDto
import com.lanlarix.localsource.entity.channel.ContentType
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import repository.ContentRepository
import util.shareInScope

class CategoriesViewModel (savedStateHandle: SavedStateHandle, repository: j0_2) : ViewModel() {

    val contentType =
        flow { emit(savedStateHandle.get<String>("content_type")) }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    val categories = contentType
        .flatMapLatest {
            // Enum valueOf throws IllegalArgumentException when the saved name matches no
            // ContentType constant.
            val type = ContentType.valueOf(contentType.value ?: "")
            // A type with no ContentTypeDto counterpart yields an empty flow, so no categories are
            // emitted.
            ContentTypeDto.valueOfOrNull(type)?.let {
                (repository.s as ContentRepository).categories(it)
            } ?: emptyFlow()
        }
        .shareInScope(viewModelScope)
}
