package listeners

/** Told the number the user picked from a number list (ListPickerDialog, its NumberAdapter). */
interface OnNumberSelectListener {
    fun onNumberSelected(number: Int)
}
