package com.lanlarix.whitelabel.ui.content.categories

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import app.channel.repository.CategoryRepository
import com.lanlarix.channel.data.dto.ContentTypeDto
import com.lanlarix.localsource.entity.channel.ContentType
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn

class CategoriesViewModel (savedStateHandle: SavedStateHandle, repository: CategoryRepository) : ViewModel() {

    val contentType =
        flow { emit(savedStateHandle.get<String>("content_type")) }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    val categories = contentType
        .flatMapLatest {
            // Enum valueOf throws IllegalArgumentException when the saved name matches no
            // ContentType constant.
            val type = ContentType.valueOf(it ?: return@flatMapLatest emptyFlow())
            // A type with no ContentTypeDto counterpart yields an empty flow, so no categories are
            // emitted.
            ContentTypeDto.valueOfOrNull(type)?.let {
                repository.getCategories(it)
            } ?: emptyFlow()
        }
        .cachedIn(viewModelScope)
}
