package listeners

/** Told which number the user picked in a number list (ListPickerDialog and its adapter). */
interface OnNumberSelectListener {
    fun onNumberSelected(value: Int)
}
