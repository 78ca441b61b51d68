package billing;

/**
 * Argument type of the {@link SkuDetailsParams.Builder} constructor.
 */
public class SkuParamsBuilderArg {}
