package app.contents.ui

import com.lanlarix.channel.data.dto.Collection
import com.lanlarix.channel.data.dto.Content
import com.lanlarix.channel.data.dto.SearchResponse

// Getter-style reads of the search DTOs, as the search screen calls them.
fun SearchResponse.getErrors(): SearchResponse.Errors = errors

fun SearchResponse.getCollections(): List<Collection>? = collections

fun SearchResponse.getContents(): List<Content>? = contents

fun SearchResponse.Errors.getCollection(): List<String>? = collection

fun SearchResponse.Errors.getContent(): List<String>? = content

fun Content.getCollections(): List<Collection>? = collections

fun Content.getName(): String = name

// A collection without a name shows its title.
fun Collection.getName(): String = name ?: title ?: ""
