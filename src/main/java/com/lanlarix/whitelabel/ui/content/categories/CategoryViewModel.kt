package com.lanlarix.whitelabel.ui.content.categories

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.channel.repository.CategoryRepository
import com.lanlarix.channel.data.dto.CollectionDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn

class CategoryViewModel(savedStateHandle: SavedStateHandle, repository: CategoryRepository) : ViewModel() {

    /**
     * The initial null is skipped by the combine below until the saved type is read.
     */
    val contentType =
        flow { emit(savedStateHandle.get<String>("content_type")) }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    /**
     * Shows an empty title until the saved value arrives.
     */
    val title = flow { emit(savedStateHandle.get<String>("category_title")) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), "")

    /**
     * A missing id gives null, so no collections are emitted. A non-numeric id throws
     * NumberFormatException.
     */
    private val categoryId = flow { emit(savedStateHandle.get<String>("category_id")?.toLong()) }

    // Emits only once both the content type and the category id are known.
    val collections = combineTransform(contentType, categoryId) { type, id ->
        if (type != null && id != null) emit(type to id)
    }
        .flatMapLatest { (type, id) -> repository.getProductPager(id, type) as Flow<PagingData<CollectionDto>> }
        .cachedIn(viewModelScope)
}
