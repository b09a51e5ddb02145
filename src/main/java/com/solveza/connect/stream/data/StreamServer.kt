package com.solveza.connect.stream.data

import app.util.Helpers

/**
 * Server address (no trailing slash) of a backend, by SourceType code, for the signalling hub;
 * every backend lives on the one configured server (see Helpers).
 */
fun getApiBaseUrl(code: Int): String = Helpers.serverBase()

/**
 * The backend (SourceType code) a live-stream session id belongs to: its first digit; -1 when
 * the id is empty or does not start with a digit.
 */
fun String.getClientFromKey(): Int = if (isNotEmpty() && this[0].isDigit()) this[0].digitToInt() else -1
