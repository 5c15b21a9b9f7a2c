package app.ui.dropdown
