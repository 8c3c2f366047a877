package app.messages.ui
