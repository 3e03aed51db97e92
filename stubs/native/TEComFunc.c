/* Stand-in for the engine's native library libTEComFunc: TupManager loads it by name at start.
 * The real library ships with the native engine, which this project does not rebuild. */

/* JNI_VERSION_1_6, the version this library asks of the Java VM. */
int JNI_OnLoad(void *vm, void *reserved)
{
    (void) vm;
    (void) reserved;
    return 0x00010006;
}
